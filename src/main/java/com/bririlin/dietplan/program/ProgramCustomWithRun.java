/*
 * Supplies ProgramBuilder with an 84-day run-first plan shaped like the whole-body one. getProgram
 * maps a day to one of 21 rows (7 per 28-day month) in the table matching the weight class bits of
 * bmiClass. getCircuit gives the rounds for that day's week, and getMainPart gives the part for
 * its weekday. Every row opens with a single AE_H, so ProgramBuilder's count for that code
 * advances once a day and reaches workout 83 on the last day.
 */
package com.bririlin.dietplan.program;

import static com.bririlin.dietplan.program.P.*;

import com.bririlin.dietplan.R;

/**
 * The twelve weeks of the weight goal with a walk or run (AE_H: walking, fast walking, jogging)
 * each day before a shorter strength part. Each month repeats its own week of 7 rows, so every
 * day table holds 3 * 7 rows.
 */
public class ProgramCustomWithRun implements ProgramBase {

    /**
     * Makes getTotalDays 84, which is exactly the span covered by the 21 rows and the 12 circuit
     * columns.
     */
    private final int totalWeeks = 12;

    /**
     * Rows of a week line up with mainPart: lower, chest and core, abs and hip, back and lower,
     * core, chest and shoulder, abs and lower.
     */
    private final int[][] program_normal = {
            // month 1
            {AE_H, SQ_M, SQ_M, LU_M},
            {AE_H, CH_M, CH_M, CO_M},
            {AE_H, AB_M, HI_M, HI_M},
            {AE_H, BA_M, SQ_M, LU_M},
            {AE_H, CO_M, CO_M, CO_M},
            {AE_H, CH_M, SH_M, SH_M},
            {AE_H, AB_M, AB_M, LU_M},
            // month 2
            {AE_H, SQ_M, SQ_M, LU_M, LU_M},
            {AE_H, CH_M, CH_M, CO_M, CO_M},
            {AE_H, AB_M, AB_M, HI_M, HI_M},
            {AE_H, BA_M, BA_M, SQ_M, LU_M},
            {AE_H, CO_M, CO_M, CO_M, CO_M},
            {AE_H, CH_M, CH_M, SH_M, SH_M},
            {AE_H, AB_M, AB_M, SQ_M, LU_M},
            // month 3
            {AE_H, SQ_M, SQ_M, SQ_M, LU_M, LU_M},
            {AE_H, CH_M, CH_M, CH_M, CO_M, CO_M},
            {AE_H, AB_M, AB_M, HI_M, HI_M, HI_M},
            {AE_H, BA_M, BA_M, SQ_M, LU_M, LU_M},
            {AE_H, CO_M, CO_M, CO_M, CO_M, CO_M},
            {AE_H, CH_M, CH_M, SH_M, SH_M, SH_M},
            {AE_H, AB_M, AB_M, AB_M, SQ_M, LU_M}
    };

    /**
     * Rows hold 3, 4 and 5 codes by month, one fewer than program_normal, after the same AE_H.
     */
    private final int[][] program_overweight = {
            // month 1
            {AE_H, SQ_M, LU_M},
            {AE_H, CH_M, CO_M},
            {AE_H, AB_M, HI_M},
            {AE_H, BA_M, SQ_M},
            {AE_H, CO_M, CO_M},
            {AE_H, CH_M, SH_M},
            {AE_H, AB_M, LU_M},
            // month 2
            {AE_H, SQ_M, SQ_M, LU_M},
            {AE_H, CH_M, CH_M, CO_M},
            {AE_H, AB_M, HI_M, HI_M},
            {AE_H, BA_M, SQ_M, LU_M},
            {AE_H, CO_M, CO_M, CO_M},
            {AE_H, CH_M, SH_M, SH_M},
            {AE_H, AB_M, AB_M, LU_M},
            // month 3
            {AE_H, SQ_M, SQ_M, LU_M, LU_M},
            {AE_H, CH_M, CH_M, CO_M, CO_M},
            {AE_H, AB_M, AB_M, HI_M, HI_M},
            {AE_H, BA_M, BA_M, SQ_M, LU_M},
            {AE_H, CO_M, CO_M, CO_M, CO_M},
            {AE_H, CH_M, CH_M, SH_M, SH_M},
            {AE_H, AB_M, AB_M, SQ_M, LU_M}
    };

    /**
     * Months 1 and 2 share identical 3-code rows, and only month 3 grows to 4 codes. For this
     * class, the step from month 1 to month 2 comes only from getCircuit, which gives 1 round in
     * weeks 0 to 3 and 2 rounds from week 4 on.
     */
    private final int[][] program_obese = {
            // month 1
            {AE_H, SQ_M, LU_M},
            {AE_H, CH_M, CO_M},
            {AE_H, AB_M, HI_M},
            {AE_H, BA_M, SQ_M},
            {AE_H, CO_M, CO_M},
            {AE_H, CH_M, SH_M},
            {AE_H, AB_M, LU_M},
            // month 2
            {AE_H, SQ_M, LU_M},
            {AE_H, CH_M, CO_M},
            {AE_H, AB_M, HI_M},
            {AE_H, BA_M, SQ_M},
            {AE_H, CO_M, CO_M},
            {AE_H, CH_M, SH_M},
            {AE_H, AB_M, LU_M},
            // month 3
            {AE_H, SQ_M, SQ_M, LU_M},
            {AE_H, CH_M, CH_M, CO_M},
            {AE_H, AB_M, HI_M, HI_M},
            {AE_H, BA_M, SQ_M, LU_M},
            {AE_H, CO_M, CO_M, CO_M},
            {AE_H, CH_M, SH_M, SH_M},
            {AE_H, AB_M, AB_M, LU_M}
    };

    // rounds per week: normal, overweight, obese
    private final int[][] circuit = {
            {2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3},
            {1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3},
            {1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2}
    };

    /**
     * Read through day % 7, so entry i names the part for row i of every month.
     */
    private final int[] mainPart = {
            PT_LOWER, PT_CHEST_CORE, PT_ABS_HIP, PT_BACK_LOWER,
            PT_CORE, PT_CHEST_SHOULDER, PT_ABS_LOWER
    };

    private final int[] mainParts = {R.string.wo_part_aerovic, R.string.wo_part_lower};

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
        // Day 60 is month 2 (60 / 28) and weekday 4 (60 % 7), which gives row 18: five CO_M after
        // AE_H for normal, matching PT_CORE at mainPart[4]. Days outside 0 to 83 index past the
        // tables.
        int row = day / 28 * 7 + day % 7;
        int[] program = program_normal[row];
        // Bit 0x4000 is tested first, so a bmiClass with both bits set gets the overweight row;
        // with neither bit set, the normal row stays.
        if ((bmiClass & 0x4000) > 0) {
            program = program_overweight[row];
        } else if ((bmiClass & 0x8000) > 0) {
            program = program_obese[row];
        }
        return program;
    }

    @Override
    public int getCircuit(int day, int bmiClass) {
        // Day 60 is week 8, which gives 3 rounds for normal and overweight and 2 for obese. Any
        // week past 11 indexes beyond the rows.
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
        return R.string.pg_title_custom_run;
    }

    @Override
    public int getDescription() {
        return R.string.pg_description_custom_run;
    }

    @Override
    public int getDescriptionDetails() {
        return R.string.pg_description_custom_run_detail;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_running;
    }

    @Override
    public int getTitleColor() {
        return R.color.theme_green;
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
