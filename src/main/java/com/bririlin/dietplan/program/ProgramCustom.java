/*
 * Supplies ProgramBuilder with an 84-day whole-body plan: for each day, a row of exercise codes
 * chosen by the weight class bits of bmiClass, a round count for its week and a main part for its
 * weekday. getProgram maps a day to one of 21 rows, which is one week of 7 rows for each 28-day
 * month. getCircuit indexes 12 weeks, and getMainPart uses only the weekday, so all three stay in
 * step only for days 0 to 83. No method writes to the tables.
 */
package com.bririlin.dietplan.program;

import static com.bririlin.dietplan.program.P.*;

import com.bririlin.dietplan.R;

/**
 * Twelve weeks of whole-body training, the three months of the weight goal the program list
 * shows. Each month repeats its own week of 7 rows, so every day table holds 3 * 7 rows; rows grow
 * from month to month.
 */
public class ProgramCustom implements ProgramBase {

    /**
     * getTotalDays gives 12 * 7 = 84 days, which matches the 21 table rows and the 12 circuit
     * columns, so raising this value alone would make getProgram and getCircuit index past their
     * tables.
     */
    private final int totalWeeks = 12;

    /**
     * Rows of a week line up with mainPart: abs and lower, chest and back, core and lower, abs and
     * shoulder, back and hip, chest and core, abs and hip.
     */
    private final int[][] program_normal = {
            // month 1
            {AE_L, AE_L, SQ_M, LU_M, AB_M, AB_M},
            {AE_L, AE_L, CH_M, CH_M, BA_M, BA_M},
            {AE_L, AE_L, SQ_M, LU_M, CO_M, CO_M},
            {AE_L, AE_L, AB_M, AB_M, SH_M, SH_M},
            {AE_L, AE_L, BA_M, BA_M, HI_M, HI_M},
            {AE_L, AE_L, CH_M, CH_M, CO_M, CO_M},
            {AE_L, AE_L, AB_M, AB_M, HI_M, HI_M},
            // month 2
            {AE_L, AE_L, SQ_M, SQ_M, LU_M, AB_M, AB_M},
            {AE_L, AE_L, CH_M, CH_M, BA_M, BA_M, BA_M},
            {AE_L, AE_L, SQ_M, LU_M, LU_M, CO_M, CO_M},
            {AE_L, AE_L, AB_M, AB_M, AB_M, SH_M, SH_M},
            {AE_L, AE_L, BA_M, BA_M, HI_M, HI_M, HI_M},
            {AE_L, AE_L, CH_M, CH_M, CH_M, CO_M, CO_M},
            {AE_L, AE_L, AB_M, AB_M, HI_M, HI_M, HI_M},
            // month 3
            {AE_L, AE_L, AE_L, SQ_M, SQ_M, LU_M, LU_M, AB_M, AB_M},
            {AE_L, AE_L, AE_L, CH_M, CH_M, CH_M, BA_M, BA_M, BA_M},
            {AE_L, AE_L, AE_L, SQ_M, SQ_M, LU_M, LU_M, CO_M, CO_M},
            {AE_L, AE_L, AE_L, AB_M, AB_M, AB_M, SH_M, SH_M, SH_M},
            {AE_L, AE_L, AE_L, BA_M, BA_M, BA_M, HI_M, HI_M, HI_M},
            {AE_L, AE_L, AE_L, CH_M, CH_M, CH_M, CO_M, CO_M, CO_M},
            {AE_L, AE_L, AE_L, AB_M, AB_M, AB_M, HI_M, HI_M, HI_M}
    };

    /**
     * Rows follow the layout of program_normal but hold one code fewer in every month: 5, 6 and 8
     * codes against 6, 7 and 9. ProgramBuilder turns each code into one workout, so each day here
     * has one workout fewer.
     */
    private final int[][] program_overweight = {
            // month 1
            {AE_L, AE_L, SQ_M, LU_M, AB_M},
            {AE_L, AE_L, CH_M, BA_M, BA_M},
            {AE_L, AE_L, SQ_M, LU_M, CO_M},
            {AE_L, AE_L, AB_M, AB_M, SH_M},
            {AE_L, AE_L, BA_M, HI_M, HI_M},
            {AE_L, AE_L, CH_M, CH_M, CO_M},
            {AE_L, AE_L, AB_M, HI_M, HI_M},
            // month 2
            {AE_L, AE_L, SQ_M, LU_M, AB_M, AB_M},
            {AE_L, AE_L, CH_M, CH_M, BA_M, BA_M},
            {AE_L, AE_L, SQ_M, LU_M, CO_M, CO_M},
            {AE_L, AE_L, AB_M, AB_M, SH_M, SH_M},
            {AE_L, AE_L, BA_M, BA_M, HI_M, HI_M},
            {AE_L, AE_L, CH_M, CH_M, CO_M, CO_M},
            {AE_L, AE_L, AB_M, AB_M, HI_M, HI_M},
            // month 3
            {AE_L, AE_L, AE_L, SQ_M, SQ_M, LU_M, AB_M, AB_M},
            {AE_L, AE_L, AE_L, CH_M, CH_M, BA_M, BA_M, BA_M},
            {AE_L, AE_L, AE_L, SQ_M, LU_M, LU_M, CO_M, CO_M},
            {AE_L, AE_L, AE_L, AB_M, AB_M, AB_M, SH_M, SH_M},
            {AE_L, AE_L, AE_L, BA_M, BA_M, HI_M, HI_M, HI_M},
            {AE_L, AE_L, AE_L, CH_M, CH_M, CH_M, CO_M, CO_M},
            {AE_L, AE_L, AE_L, AB_M, AB_M, HI_M, HI_M, HI_M}
    };

    /**
     * Rows hold 4, 5 and 7 codes by month, two fewer than program_normal, and month 3 still adds
     * the third AE_L like the other tables.
     */
    private final int[][] program_obese = {
            // month 1
            {AE_L, AE_L, SQ_M, AB_M},
            {AE_L, AE_L, CH_M, BA_M},
            {AE_L, AE_L, LU_M, CO_M},
            {AE_L, AE_L, AB_M, SH_M},
            {AE_L, AE_L, BA_M, HI_M},
            {AE_L, AE_L, CH_M, CO_M},
            {AE_L, AE_L, AB_M, HI_M},
            // month 2
            {AE_L, AE_L, SQ_M, LU_M, AB_M},
            {AE_L, AE_L, CH_M, BA_M, BA_M},
            {AE_L, AE_L, SQ_M, LU_M, CO_M},
            {AE_L, AE_L, AB_M, AB_M, SH_M},
            {AE_L, AE_L, BA_M, HI_M, HI_M},
            {AE_L, AE_L, CH_M, CH_M, CO_M},
            {AE_L, AE_L, AB_M, HI_M, HI_M},
            // month 3
            {AE_L, AE_L, AE_L, SQ_M, LU_M, AB_M, AB_M},
            {AE_L, AE_L, AE_L, CH_M, CH_M, BA_M, BA_M},
            {AE_L, AE_L, AE_L, SQ_M, LU_M, CO_M, CO_M},
            {AE_L, AE_L, AE_L, AB_M, AB_M, SH_M, SH_M},
            {AE_L, AE_L, AE_L, BA_M, BA_M, HI_M, HI_M},
            {AE_L, AE_L, AE_L, CH_M, CH_M, CO_M, CO_M},
            {AE_L, AE_L, AE_L, AB_M, AB_M, HI_M, HI_M}
    };

    // rounds per week: normal, overweight, obese
    private final int[][] circuit = {
            {2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3},
            {1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3},
            {1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2}
    };

    /**
     * Indexed only by day % 7, so these seven parts repeat every week of all three months, in the
     * same order as each month's rows.
     */
    private final int[] mainPart = {
            PT_ABS_LOWER, PT_CHEST_BACK, PT_CORE_LOWER, PT_ABS_SHOULDER,
            PT_BACK_HIP, PT_CHEST_CORE, PT_ABS_HIP
    };

    private final int[] mainParts = {R.string.wo_part_body};

    @Override
    public int getTotalDays() {
        return totalWeeks * 7;
    }

    @Override
    public int getPortion(int bodyPart) {
        return 0;
    }

    /**
     * Expects a day from 0 to getTotalDays() - 1. Day 83 gives 2 * 7 + 6, row 20, the last row.
     * Day 84 gives row 21, and a negative day gives a negative row, and both fall outside the
     * tables.
     */
    @Override
    public int[] getProgram(int day, int bmiClass) {
        // month * 7 + weekday: day 30 is month 1, weekday 2, row 9.
        int row = day / 28 * 7 + day % 7;
        // Normal is the default. The overweight bit 0x4000 is tested before the obese bit 0x8000,
        // so a bmiClass with both bits set gets the overweight row. The table's own row array is
        // returned, so callers must only read it.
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
        // Weeks run 0 to 11 across the 12 columns. Day 45 is week 6, which gives 3 rounds for
        // normal and 2 for overweight or obese, chosen by the same bit order as getProgram.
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
        return R.string.pg_title_custom;
    }

    @Override
    public int getDescription() {
        return R.string.pg_description_custom;
    }

    @Override
    public int getDescriptionDetails() {
        return R.string.pg_description_custom_detail;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_custom;
    }

    @Override
    public int getTitleColor() {
        return R.color.theme;
    }

    @Override
    public int getProgramMainPart() {
        return R.drawable.preview_body;
    }

    @Override
    public int[] getProgramMainParts() {
        return mainParts;
    }
}
