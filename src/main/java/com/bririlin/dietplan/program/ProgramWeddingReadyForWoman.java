/*
 * Defines a six-week, 42-day workout plan in which each day maps to a row of exercise codes, taken
 * from one of three tables chosen by BMI class bits. getProgram and getCircuit test bits 0x2000,
 * 0x4000 and 0x8000 in that order. When none of those bits is set, they fall back to the normal
 * table or row. getCircuit and getMainPart derive the week or weekday from the day index, so the
 * day-based methods expect a day from 0 to getTotalDays() minus 1. The remaining methods return
 * fixed Android resource IDs for title, description, icon, color and preview.
 */
package com.bririlin.dietplan.program;

import static com.bririlin.dietplan.program.P.*;

import com.bririlin.dietplan.R;

public class ProgramWeddingReadyForWoman implements ProgramBase{
    /**
     * Sets the plan length: 6 weeks gives getTotalDays() = 42, matching the 42 rows in each
     * program table and the six columns in each circuit row.
     */
    private final int totalWeeks = 6;
    // One row per day: the exercise part flags to run that day
    private final int[][] program_normal = {
            {BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, AE_L},
            {AB_L, CO_L, CO_L, AE_L},
            {LU_L, HI_L, HI_L, AE_L},
            {BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, AE_L},
            {AB_L, AB_L, CO_L, AE_L},

            {BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, AE_L},
            {AB_L, CO_L, CO_L, AE_L},
            {LU_L, HI_L, HI_L, AE_L},
            {BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, AE_L},
            {AB_L, AB_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, LU_L, CH_L, CH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, HI_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, LU_L, CH_L, CH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, HI_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, SH_L, CO_L, AE_L},
            {SQ_L, LU_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, SH_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, CH_L, HI_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, SH_L, CO_L, AE_L},
            {SQ_L, LU_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, CH_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, CH_L, HI_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, CO_L, AE_L}
    };

    /**
     * Same row layout as program_normal. Rows need not match in length across the tables, and
     * every row ends with AE_L.
     */
    private int[][] program_overweight={
            {BA_L, BA_L, SH_L, SH_L, CO_L, AE_L},
            {SQ_L, LU_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, CH_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, CH_L, HI_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, SH_L, CO_L, AE_L},
            {SQ_L, LU_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, CH_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, CH_L, HI_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, AE_L},
            {SQ_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, AE_L},
            {LU_L, HI_L, HI_L, AE_L},
            {BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, AE_L},
            {AB_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, AE_L},
            {SQ_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, AE_L},
            {LU_L, HI_L, HI_L, AE_L},
            {BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, AE_L},
            {AB_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},
    };

    /**
     * Weeks 3 and 4 here use three codes per day, the fewest of any table; all 42 rows still end
     * with AE_L.
     */
    private int[][] program_obese={
            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},
            {SQ_L, LU_L, HI_L, HI_L, AE_L},
            {BA_L, BA_L, SH_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, SH_L, AE_L},
            {AB_L, AB_L, CO_L, CO_L, AE_L},

            {BA_L, SH_L, AE_L},
            {SQ_L, CH_L, AE_L},
            {AB_L, CO_L, AE_L},
            {HI_L, HI_L, AE_L},
            {BA_L, SH_L, AE_L},
            {LU_L, CH_L, AE_L},
            {AB_L, CO_L, AE_L},

            {BA_L, SH_L, AE_L},
            {SQ_L, CH_L, AE_L},
            {AB_L, CO_L, AE_L},
            {HI_L, HI_L, AE_L},
            {BA_L, SH_L, AE_L},
            {LU_L, CH_L, AE_L},
            {AB_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, AE_L},
            {AB_L, AB_L, CO_L, AE_L},
            {HI_L, HI_L, AE_L},
            {BA_L, SH_L, SH_L, AE_L},
            {LU_L, CH_L, CH_L, AE_L},
            {AB_L, CO_L, CO_L, AE_L},

            {BA_L, BA_L, SH_L, AE_L},
            {SQ_L, CH_L, CH_L, AE_L},
            {AB_L, AB_L, CO_L, AE_L},
            {HI_L, HI_L, AE_L},
            {BA_L, SH_L, SH_L, AE_L},
            {LU_L, CH_L, CH_L, AE_L},
            {AB_L, CO_L, CO_L, AE_L},
    };

    /**
     * All state lives in field initialisers, so nothing needs setting here.
     */
    public ProgramWeddingReadyForWoman(){}

    @Override
    public int getTotalDays() {
        // Six weeks times 7 gives 42, equal to each table's row count.
        return totalWeeks * 7;
    }

    @Override
    public int getPortion(int bodyPart) {
        // Returns 0 for any bodyPart.
        return 0;
    }

    @Override
    public int[] getProgram(int day, int bmiClass) {
        // Starts from the normal table so a bmiClass with none of the three bits, such as 0x1000,
        // still gets a row; this read throws for a day outside 0 to 41 before any class check.
        int[] program = program_normal[day];
        // Bits are tested in order, so a value with both 0x2000 and 0x8000 set gets the normal
        // row; 0x8001 has only 0x8000 of the three and picks program_obese.
        if ((bmiClass & 0x2000) > 0){
            program = program_normal[day];
        }else if((bmiClass & 0x4000) > 0){
            program = program_overweight[day];
        }else if((bmiClass & 0x8000) > 0){
            program = program_obese[day];
        }
        // Returns the stored row itself, so a caller that writes into it changes the plan for
        // later calls.
        return program;
    }


    // Rounds per week, one row per BMI class (normal, overweight, obese)
    private int[][] circuit={
            {2,2,2,2,2,2},
            {1,1,2,2,2,2},
            {1,1,2,2,2,2}
    };

    @Override
    public int getCircuit(int day, int bmiClass) {
        // Week index 0 to 5: day 10 gives n = 1, so overweight returns circuit[1][1] = 1 and
        // normal returns circuit[0][1] = 2; day 42 or more gives n = 6 and throws.
        int n = day / 7;
        // Defaults to the normal row when no class bit is set, matching getProgram.
        int retValue = circuit[0][n];
        if ((bmiClass & 0x2000) > 0){
            retValue = circuit[0][n];
        }else if((bmiClass & 0x4000) > 0){
            retValue = circuit[1][n];
        }else if((bmiClass & 0x8000) > 0){
            retValue = circuit[2][n];
        }
        return retValue;
    }

    @Override
    public int getTitle() {
        return R.string.pg_title_wedding_woman;
    }

    @Override
    public int getDescription() {
        return R.string.pg_description_wedding_woman;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_wedding;
    }

    @Override
    public int getTitleColor() {
        return R.color.theme_purple;
    }

    /**
     * Seven entries, one per weekday, repeating with the same period as the seven-row weekly
     * blocks of the program tables.
     */
    private int[] mainPart = new int[]{
            PT_BACK_SHOULDER,
            PT_CHEST,
            PT_CORE,
            PT_HIP,
            PT_BACK_SHOULDER,
            PT_CHEST,
            PT_CORE
    };
    @Override
    public int getMainPart(int day) {
        // day % 7 picks the weekday entry; day 9 gives index 2, PT_CORE, and unlike getProgram any
        // non-negative day is accepted.
        return mainPart[day % 7];
    }

    @Override
    public int getProgramMainPart() {
        return R.drawable.preview_wedding_fe;
    }

    @Override
    public int getDescriptionDetails() {
        return R.string.pg_description_wedding_woman_detail;
    }

    private int[] mainParts = new int[]{
            R.string.wo_part_arm,
            R.string.wo_part_waist,
            R.string.wo_part_leg
    };
    @Override
    public int[] getProgramMainParts() {
        // Returns the field's array itself, so changes a caller makes show in later calls.
        return mainParts;
    }
}
