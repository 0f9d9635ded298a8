/*
 * Supplies the day tables, weekly round counts and display resources of the eight-week men's beach
 * program. A day from 0 to 55 picks a row of the normal, overweight or obese table by the BMI
 * class's category bit, and underweight and healthy classes use the normal table. The week picks
 * the rounds from the matching circuit row, and the day within the week picks the body-part mask.
 * Rows grow longer in weeks 5-8, and the overweight and obese rows trade strength codes for a
 * second aerobic code.
 */
package com.bririlin.dietplan.program;

import static com.bririlin.dietplan.program.P.*;

import com.bririlin.dietplan.R;

/**
 * Eight weeks to the beach for men: chest, shoulders and abs. Weeks 1-4 and weeks 5-8 each repeat
 * their own week of 7 rows, so every day table holds 2 * 7 rows.
 */
public class ProgramBeachReadyForMan implements ProgramBase {

    /**
     * getTotalDays gives 56 days from this value. The circuit rows hold exactly 8 columns, and
     * getProgram's row formula knows only two 4-week blocks, so changing this value needs both of
     * those changed too.
     */
    private final int totalWeeks = 8;

    /**
     * Rows of a week line up with mainPart: chest and shoulder, abs and lower, chest and back, abs
     * and shoulder, chest and core, back and shoulder, abs.
     */
    private final int[][] program_normal = {
            // weeks 1-4
            {AE_L, CH_M, CH_M, SH_M, SH_M},
            {AE_L, AB_M, AB_M, SQ_M, LU_M},
            {AE_L, CH_M, CH_M, BA_M, BA_M},
            {AE_L, AB_M, AB_M, SH_M, SH_M},
            {AE_L, CH_M, CH_M, CO_M, CO_M},
            {AE_L, BA_M, BA_M, SH_M, SH_M},
            {AE_L, AB_M, AB_M, AB_M, CO_M},
            // weeks 5-8
            {AE_L, AE_L, CH_M, CH_M, CH_M, SH_M, SH_M},
            {AE_L, AE_L, AB_M, AB_M, AB_M, SQ_M, LU_M},
            {AE_L, AE_L, CH_M, CH_M, CH_M, BA_M, BA_M},
            {AE_L, AE_L, AB_M, AB_M, AB_M, SH_M, SH_M},
            {AE_L, AE_L, CH_M, CH_M, CH_M, CO_M, CO_M},
            {AE_L, AE_L, BA_M, BA_M, BA_M, SH_M, SH_M},
            {AE_L, AE_L, AB_M, AB_M, AB_M, AB_M, CO_M}
    };

    /**
     * Same 14 rows as program_normal, taken when the BMI class carries the 0x4000 bit.
     */
    private final int[][] program_overweight = {
            // weeks 1-4
            {AE_L, AE_L, CH_M, CH_M, SH_M},
            {AE_L, AE_L, AB_M, AB_M, SQ_M},
            {AE_L, AE_L, CH_M, CH_M, BA_M},
            {AE_L, AE_L, AB_M, AB_M, SH_M},
            {AE_L, AE_L, CH_M, CH_M, CO_M},
            {AE_L, AE_L, BA_M, SH_M, SH_M},
            {AE_L, AE_L, AB_M, AB_M, CO_M},
            // weeks 5-8
            {AE_L, AE_L, CH_M, CH_M, SH_M, SH_M},
            {AE_L, AE_L, AB_M, AB_M, SQ_M, LU_M},
            {AE_L, AE_L, CH_M, CH_M, BA_M, BA_M},
            {AE_L, AE_L, AB_M, AB_M, SH_M, SH_M},
            {AE_L, AE_L, CH_M, CH_M, CO_M, CO_M},
            {AE_L, AE_L, BA_M, BA_M, SH_M, SH_M},
            {AE_L, AE_L, AB_M, AB_M, AB_M, CO_M}
    };

    /**
     * Taken for the 0x8000 bit. A class from BMI sets at most one category bit, so the order of
     * the branches in getProgram never decides which table is used.
     */
    private final int[][] program_obese = {
            // weeks 1-4
            {AE_L, AE_L, CH_M, SH_M},
            {AE_L, AE_L, AB_M, SQ_M},
            {AE_L, AE_L, CH_M, BA_M},
            {AE_L, AE_L, AB_M, SH_M},
            {AE_L, AE_L, CH_M, CO_M},
            {AE_L, AE_L, BA_M, SH_M},
            {AE_L, AE_L, AB_M, CO_M},
            // weeks 5-8
            {AE_L, AE_L, CH_M, CH_M, SH_M},
            {AE_L, AE_L, AB_M, AB_M, SQ_M},
            {AE_L, AE_L, CH_M, CH_M, BA_M},
            {AE_L, AE_L, AB_M, AB_M, SH_M},
            {AE_L, AE_L, CH_M, CH_M, CO_M},
            {AE_L, AE_L, BA_M, SH_M, SH_M},
            {AE_L, AE_L, AB_M, AB_M, CO_M}
    };

    // rounds per week: normal, overweight, obese
    private final int[][] circuit = {
            {2, 2, 2, 2, 3, 3, 3, 3},
            {1, 1, 2, 2, 2, 2, 3, 3},
            {1, 1, 2, 2, 2, 2, 2, 2}
    };

    /**
     * Indexed by day % 7 alone, so both 4-week blocks share the same weekly order of body parts.
     */
    private final int[] mainPart = {
            PT_CHEST_SHOULDER, PT_ABS_LOWER, PT_CHEST_BACK, PT_ABS_SHOULDER,
            PT_CHEST_CORE, PT_BACK_SHOULDER, PT_ABS
    };

    private final int[] mainParts = {
            R.string.wo_part_chest,
            R.string.wo_part_shoulder,
            R.string.wo_part_abs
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
        // The normal row is the default, so underweight (0x1000) and healthy (0x2000) classes get
        // it too.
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
        // Day 30 is week 4: 3 rounds on the normal row, 2 for overweight and obese. The day must
        // stay below getTotalDays(), since week indexes the 8 columns.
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
        return R.string.pg_title_beach_man;
    }

    @Override
    public int getDescription() {
        return R.string.pg_description_beach_man;
    }

    @Override
    public int getDescriptionDetails() {
        return R.string.pg_description_beach_man_detail;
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
        return R.drawable.preview_beach_ma;
    }

    @Override
    public int[] getProgramMainParts() {
        return mainParts;
    }
}
