/*
 * Supplies the eight-week women's beach program, built the same way as the men's. A day from 0 to
 * 55 selects one of 14 rows in the normal, overweight or obese table by the BMI class's category
 * bit. The week selects the rounds from the circuit row of the same category, and day % 7 selects
 * the body-part mask. Normal rows in weeks 5-8 add a second aerobic code and a fifth strength
 * code, while overweight and obese rows start with two aerobic codes throughout and carry fewer
 * strength codes.
 */
package com.bririlin.dietplan.program;

import static com.bririlin.dietplan.program.P.*;

import com.bririlin.dietplan.R;

/**
 * Eight weeks to the beach for women: hips, abs and legs. Weeks 1-4 and weeks 5-8 each repeat
 * their own week of 7 rows, so every day table holds 2 * 7 rows.
 */
public class ProgramBeachReadyForWoman implements ProgramBase {

    /**
     * Ties together getTotalDays (56), the 8 circuit columns and getProgram's two 4-week blocks,
     * so all three change with it.
     */
    private final int totalWeeks = 8;

    /**
     * Rows of a week line up with mainPart: abs and hip, lower, abs, hip, core and lower, abs and
     * hip, back and hip.
     */
    private final int[][] program_normal = {
            // weeks 1-4
            {AE_L, AB_M, AB_M, HI_M, HI_M},
            {AE_L, SQ_M, SQ_M, LU_M, LU_M},
            {AE_L, AB_M, AB_M, AB_M, CO_M},
            {AE_L, HI_M, HI_M, HI_M, LU_M},
            {AE_L, CO_M, CO_M, SQ_M, LU_M},
            {AE_L, AB_M, AB_M, HI_M, HI_M},
            {AE_L, BA_M, BA_M, HI_M, HI_M},
            // weeks 5-8
            {AE_L, AE_L, AB_M, AB_M, HI_M, HI_M, HI_M},
            {AE_L, AE_L, SQ_M, SQ_M, SQ_M, LU_M, LU_M},
            {AE_L, AE_L, AB_M, AB_M, AB_M, AB_M, CO_M},
            {AE_L, AE_L, HI_M, HI_M, HI_M, LU_M, LU_M},
            {AE_L, AE_L, CO_M, CO_M, SQ_M, SQ_M, LU_M},
            {AE_L, AE_L, AB_M, AB_M, AB_M, HI_M, HI_M},
            {AE_L, AE_L, BA_M, BA_M, HI_M, HI_M, HI_M}
    };

    /**
     * Chosen for the 0x4000 bit. Row i trains the same kinds of codes as program_normal's row i:
     * in weeks 1-4 a second aerobic code replaces one strength code, and in weeks 5-8 the row has
     * one code fewer.
     */
    private final int[][] program_overweight = {
            // weeks 1-4
            {AE_L, AE_L, AB_M, HI_M, HI_M},
            {AE_L, AE_L, SQ_M, LU_M, LU_M},
            {AE_L, AE_L, AB_M, AB_M, CO_M},
            {AE_L, AE_L, HI_M, HI_M, LU_M},
            {AE_L, AE_L, CO_M, SQ_M, LU_M},
            {AE_L, AE_L, AB_M, AB_M, HI_M},
            {AE_L, AE_L, BA_M, HI_M, HI_M},
            // weeks 5-8
            {AE_L, AE_L, AB_M, AB_M, HI_M, HI_M},
            {AE_L, AE_L, SQ_M, SQ_M, LU_M, LU_M},
            {AE_L, AE_L, AB_M, AB_M, AB_M, CO_M},
            {AE_L, AE_L, HI_M, HI_M, HI_M, LU_M},
            {AE_L, AE_L, CO_M, CO_M, SQ_M, LU_M},
            {AE_L, AE_L, AB_M, AB_M, HI_M, HI_M},
            {AE_L, AE_L, BA_M, BA_M, HI_M, HI_M}
    };

    /**
     * Chosen for the 0x8000 bit and holds the shortest rows: two aerobic codes plus two strength
     * codes in weeks 1-4, and plus three in weeks 5-8.
     */
    private final int[][] program_obese = {
            // weeks 1-4
            {AE_L, AE_L, AB_M, HI_M},
            {AE_L, AE_L, SQ_M, LU_M},
            {AE_L, AE_L, AB_M, CO_M},
            {AE_L, AE_L, HI_M, LU_M},
            {AE_L, AE_L, CO_M, SQ_M},
            {AE_L, AE_L, AB_M, HI_M},
            {AE_L, AE_L, BA_M, HI_M},
            // weeks 5-8
            {AE_L, AE_L, AB_M, HI_M, HI_M},
            {AE_L, AE_L, SQ_M, LU_M, LU_M},
            {AE_L, AE_L, AB_M, AB_M, CO_M},
            {AE_L, AE_L, HI_M, HI_M, LU_M},
            {AE_L, AE_L, CO_M, SQ_M, LU_M},
            {AE_L, AE_L, AB_M, AB_M, HI_M},
            {AE_L, AE_L, BA_M, HI_M, HI_M}
    };

    // rounds per week: normal, overweight, obese
    private final int[][] circuit = {
            {2, 2, 2, 2, 3, 3, 3, 3},
            {1, 1, 2, 2, 2, 2, 3, 3},
            {1, 1, 2, 2, 2, 2, 2, 2}
    };

    /**
     * Indexed by day % 7, so day 9 (row 2 of the first block) and day 37 (row 9) both train abs.
     */
    private final int[] mainPart = {
            PT_ABS_HIP, PT_LOWER, PT_ABS, PT_HIP,
            PT_CORE_LOWER, PT_ABS_HIP, PT_BACK_HIP
    };

    private final int[] mainParts = {
            R.string.wo_part_hip,
            R.string.wo_part_abs,
            R.string.wo_part_leg
    };

    @Override
    public int getTotalDays() {
        return totalWeeks * 7;
    }

    @Override
    public int getPortion(int bodyPart) {
        return 0;
    }

    @Override
    public int[] getProgram(int day, int bmiClass) {
        // Weeks 1-4 use rows 0-6, weeks 5-8 rows 7-13: day 30 is row 9.
        int row = day / 28 * 7 + day % 7;
        // Underweight and healthy classes carry neither bit checked below, so they stay on this
        // normal row.
        int[] program = program_normal[row];
        if ((bmiClass & 0x4000) > 0) {
            program = program_overweight[row];
        } else if ((bmiClass & 0x8000) > 0) {
            program = program_obese[row];
        }
        return program;
    }

    @Override
    public int getCircuit(int day, int bmiClass) {
        // Day 13 is week 1: 2 rounds on the normal row, 1 for overweight and obese. The day must
        // stay below getTotalDays() to index the 8 columns.
        int week = day / 7;
        int round = circuit[0][week];
        if ((bmiClass & 0x4000) > 0) {
            round = circuit[1][week];
        } else if ((bmiClass & 0x8000) > 0) {
            round = circuit[2][week];
        }
        return round;
    }

    @Override
    public int getMainPart(int day) {
        return mainPart[day % 7];
    }

    @Override
    public int getTitle() {
        return R.string.pg_title_beach_woman;
    }

    @Override
    public int getDescription() {
        return R.string.pg_description_beach_woman;
    }

    @Override
    public int getDescriptionDetails() {
        return R.string.pg_description_beach_woman_detail;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_beach;
    }

    @Override
    public int getTitleColor() {
        return R.color.theme_green;
    }

    @Override
    public int getProgramMainPart() {
        return R.drawable.preview_beach_fe;
    }

    @Override
    public int[] getProgramMainParts() {
        return mainParts;
    }
}
