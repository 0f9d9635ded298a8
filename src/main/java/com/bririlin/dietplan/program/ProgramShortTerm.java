/*
 * Supplies a 28-day workout schedule in which each day maps to an array of exercise constants and
 * a per-week round count, both chosen by a body-type bit field passed by the caller. getProgram
 * and getCircuit test bits 0x2000, 0x4000 and 0x8000 in that order, so the first set bit picks the
 * normal, overweight or obese data, and a value with none of them set gets the normal data.
 * getMainPart cycles through a seven-entry weekday table, and the title, description, icon, color
 * and preview getters return fixed ids. Every day-indexed method expects day in
 * 0..getTotalDays()-1.
 */
package com.bririlin.dietplan.program;

import static com.bririlin.dietplan.program.P.*;

import com.bririlin.dietplan.R;

/**
 * Короткая программа на 4 недели
 */
public class ProgramShortTerm implements ProgramBase {

    /**
     * Drives getTotalDays (4 * 7 = 28), so each program table must keep 28 rows and each circuit
     * row 4 entries; a day past the end of any of them throws ArrayIndexOutOfBoundsException.
     */
    private final int totalWeeks = 4;

    /**
     * One row per day, indexed 0..27 by getProgram. Rows here hold 5 to 7 entries, so callers must
     * use the returned array's length rather than a fixed count. Every row ends with AE_L.
     */
    private final int[][] program_obese = {
            // 28
            //0
            {SQ_L,AB_L,AB_L,HI_L,AE_L,AE_L},
            //1
            {LU_L,CH_L,CH_L,CO_L,AE_L,AE_L},
            //2
            {SQ_L,BA_L,BA_L,AE_L,AE_L},
            //3
            {SQ_L,LU_L,AB_L,CO_L,AE_L,AE_L},
            //4
            {LU_L,LU_L,AB_L,AB_L,HI_L,AE_L,AE_L},
            //5
            {SQ_L,CH_L,CH_L,CO_L,AE_L,AE_L},
            //6
            {LU_L,BA_L,BA_L,AE_L,AE_L},
            //7
            {SQ_L,AB_L,AB_L,HI_L,AE_L,AE_L},
            //8
            {LU_L,CH_L,CH_L,CO_L,AE_L,AE_L},
            //9
            {SQ_L,BA_L,BA_L,SH_L,AE_L,AE_L},
            //10
            {SQ_L,LU_L,CH_L,CO_L,AE_L,AE_L},
            //11
            {LU_L,LU_L,AB_L,AB_L,HI_L,AE_L,AE_L},
            //12
            {SQ_L,CH_L,CH_L,CO_L,AE_L,AE_L},
            //13
            {LU_L,BA_L,BA_L,SH_L,AE_L,AE_L},
            //14
            {SQ_L,SQ_L,AB_L,AB_L,HI_L,HI_L,AE_L},
            //15
            {LU_L,LU_L,CH_L,CH_L,CO_L,CO_L,AE_L},
            //16
            {SQ_L,SQ_L,BA_L,BA_L,SH_L,SH_L,AE_L},
            //17
            {SQ_L,SQ_L,AB_L,CH_L,CO_L,CO_L,AE_L},
            //18
            {LU_L,LU_L,AB_L,AB_L,HI_L,HI_L,AE_L},
            //19
            {SQ_L,SQ_L,CH_L,CH_L,CO_L,CO_L,AE_L},
            //20
            {LU_L,LU_L,SH_L,SH_L,AE_L},
            //21
            {SQ_L,SQ_L,AB_L,AB_L,HI_L,HI_L,AE_L},
            //22
            {LU_L,LU_L,CH_L,CH_L,CO_L,CO_L,AE_L},
            //23
            {SQ_L,SQ_L,BA_L,BA_L,SH_L,SH_L,AE_L},
            //24
            {LU_L,LU_L,BA_L,HI_L,CO_L,CO_L,AE_L},
            //25
            {LU_L,LU_L,AB_L,AB_L,HI_L,HI_L,AE_L},
            //26
            {SQ_L,SQ_L,CH_L,CH_L,CO_L,CO_L,AE_L},
            //27
            {LU_L,LU_L,SH_L,SH_L,AE_L},
    };


    /**
     * Rows 0..13 hold 8 entries, rows 14..23 and 25..27 hold 5, and row 24 holds 6; like the other
     * tables, each row ends with AE_L.
     */
    private int[][] program_overweight = {
            // 28
            //0
            {SQ_L,SQ_L,AB_L,AB_L,HI_L,AE_L,AE_L,AE_L},
            //1
            {LU_L,LU_L,CH_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //2
            {SQ_L,SQ_L,BA_L,BA_L,SH_L,AE_L,AE_L,AE_L},
            //3
            {SQ_L,LU_L,AB_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //4
            {LU_L,LU_L,AB_L,AB_L,HI_L,AE_L,AE_L,AE_L},
            //5
            {SQ_L,SQ_L,CH_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //6
            {LU_L,LU_L,BA_L,BA_L,SH_L,AE_L,AE_L,AE_L},
            //7
            {SQ_L,SQ_L,AB_L,AB_L,HI_L,AE_L,AE_L,AE_L},
            //8
            {LU_L,LU_L,CH_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //9
            {SQ_L,SQ_L,BA_L,BA_L,SH_L,AE_L,AE_L,AE_L},
            //10
            {SQ_L,LU_L,AB_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //11
            {LU_L,LU_L,AB_L,AB_L,HI_L,AE_L,AE_L,AE_L},
            //12
            {SQ_L,SQ_L,CH_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //13
            {LU_L,LU_L,BA_L,BA_L,SH_L,AE_L,AE_L,AE_L},
            //14
            {SQ_L,AB_L,HI_L,AE_L,AE_L},
            //15
            {LU_L,CH_L,CO_L,AE_L,AE_L},
            //16
            {SQ_L,BA_L,SH_L,AE_L,AE_L},
            //17
            {SQ_L,AB_L,CH_L,AE_L,AE_L},
            //18
            {LU_L,AB_L,HI_L,AE_L,AE_L},
            //19
            {SQ_L,CH_L,CO_L,AE_L,AE_L},
            //20
            {LU_L,BA_L,SH_L,AE_L,AE_L},
            //21
            {SQ_L,AB_L,HI_L,AE_L,AE_L},
            //22
            {LU_L,CH_L,CO_L,AE_L,AE_L},
            //23
            {SQ_L,BA_L,SH_L,AE_L,AE_L},
            //24
            {SQ_L,AB_L,SH_L,CO_L,AE_L,AE_L},
            //25
            {LU_L,AB_L,HI_L,AE_L,AE_L},
            //26
            {SQ_L,CH_L,CO_L,AE_L,AE_L},
            //27
            {LU_L,BA_L,SH_L,AE_L,AE_L},
    };

    /**
     * Rows 0..13 hold 8 entries and repeat one seven-row pattern twice; rows 14..27 hold 9 entries
     * and likewise repeat the pattern of rows 14..20.
     */
    private int[][] program_normal = {
            // 28
            //0
            {SQ_L,SQ_L,AB_L,HI_L,AE_L,AE_L,AE_L,AE_L},
            //1
            {LU_L,LU_L,CH_L,CO_L,AE_L,AE_L,AE_L,AE_L},
            //2
            {SQ_L,SQ_L,BA_L,SH_L,AE_L,AE_L,AE_L,AE_L},
            //3
            {SQ_L,LU_L,CH_L,CO_L,AE_L,AE_L,AE_L,AE_L},
            //4
            {LU_L,LU_L,AB_L,HI_L,AE_L,AE_L,AE_L,AE_L},
            //5
            {SQ_L,SQ_L,CH_L,CO_L,AE_L,AE_L,AE_L,AE_L},
            //6
            {LU_L,LU_L,BA_L,SH_L,AE_L,AE_L,AE_L,AE_L},
            //7
            {SQ_L,SQ_L,AB_L,HI_L,AE_L,AE_L,AE_L,AE_L},
            //8
            {LU_L,LU_L,CH_L,CO_L,AE_L,AE_L,AE_L,AE_L},
            //9
            {SQ_L,SQ_L,BA_L,SH_L,AE_L,AE_L,AE_L,AE_L},
            //10
            {SQ_L,LU_L,CH_L,CO_L,AE_L,AE_L,AE_L,AE_L},
            //11
            {LU_L,LU_L,AB_L,HI_L,AE_L,AE_L,AE_L,AE_L},
            //12
            {SQ_L,SQ_L,CH_L,CO_L,AE_L,AE_L,AE_L,AE_L},
            //13
            {LU_L,LU_L,BA_L,SH_L,AE_L,AE_L,AE_L,AE_L},
            //14
            {SQ_L,SQ_L,SQ_L,AB_L,AB_L,HI_L,AE_L,AE_L,AE_L},
            //15
            {LU_L,LU_L,LU_L,CH_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //16
            {SQ_L,SQ_L,SQ_L,BA_L,BA_L,SH_L,AE_L,AE_L,AE_L},
            //17
            {SQ_L,SQ_L,LU_L,AB_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //18
            {LU_L,LU_L,LU_L,AB_L,AB_L,HI_L,AE_L,AE_L,AE_L},
            //19
            {SQ_L,SQ_L,SQ_L,CH_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //20
            {LU_L,LU_L,LU_L,BA_L,BA_L,SH_L,AE_L,AE_L,AE_L},
            //21
            {SQ_L,SQ_L,SQ_L,AB_L,AB_L,HI_L,AE_L,AE_L,AE_L},
            //22
            {LU_L,LU_L,LU_L,CH_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //23
            {SQ_L,SQ_L,SQ_L,BA_L,BA_L,SH_L,AE_L,AE_L,AE_L},
            //24
            {SQ_L,SQ_L,LU_L,AB_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //25
            {LU_L,LU_L,LU_L,AB_L,AB_L,HI_L,AE_L,AE_L,AE_L},
            //26
            {SQ_L,SQ_L,SQ_L,CH_L,CH_L,CO_L,AE_L,AE_L,AE_L},
            //27
            {LU_L,LU_L,LU_L,BA_L,BA_L,SH_L,AE_L,AE_L,AE_L},
    };

    /**
     * Round counts indexed [body type][week]: row 0 is read for bit 0x2000 or when no bit matches,
     * row 1 for 0x4000 and row 2 for 0x8000, so obese days get 1 round in every week, and
     * overweight days get 1 in weeks 0..1 and 2 afterwards.
     */
    private int[][] circuit = {
            {2,2,2,2},  // норма, по неделям (1,2,3,4нед)
            {1,1,2,2},  // лишний вес, по неделям (1,2,3,4нед)
            {1,1,1,1},  // ожирение, по неделям (1,2,3,4нед)
    };

    // части тела по дням недели
    private int[] mainPart = {
            PT_ABS_LOWER,
            PT_BACK_HIP,
            PT_CHEST_SHOULDER,
            PT_CORE_LOWER,
            PT_ABS_SHOULDER,
            PT_BACK_LOWER,
            PT_CHEST_HIP
    };

    /**
     * Single section id handed out by getProgramMainParts; the array itself is returned, so
     * writing to it changes what later callers see.
     */
    private int[] mainParts = { //секции
            R.string.wo_part_body};

    @Override
    public int getTotalDays() {
        // 28 for totalWeeks = 4, so valid day indices for the other methods run 0..27.
        return totalWeeks * 7;
    }


    @Override
    public int getPortion(int bodyPart) {
        // The same value for every bodyPart; the argument is never read.
        return 0;
    }

    @Override
    public int[] getProgram(int day, int bodyType) {
        // The normal row is read before any bit test, so it is the fallback when none of the three
        // bits is set, and an out-of-range day throws here even when another table would be
        // chosen.
        int[] program = program_normal[day];

        // Tests run in this order and stop at the first match: bodyType 0x6000 has both 0x2000 and
        // 0x4000 set and still yields the normal row.
        if ((bodyType & 0x2000) > 0) {
            program = program_normal[day];
        } else if ((bodyType & 0x4000) > 0) {
            program = program_overweight[day];
        } else if ((bodyType & 0x8000) > 0) {
            program = program_obese[day];
        }
        // The table row itself is returned, and its length varies by table and day, e.g. day 14
        // gives 9 entries for normal but 5 for overweight.
        return program;
    }

    @Override
    public int getCircuit(int day, int bodyType) {
        // Integer division maps day to week: day 17 / 7 = 2, so an overweight caller (0x4000) gets
        // circuit[1][2] = 2, while day 6 gives week 0 and circuit[1][0] = 1.
        int week = day / 7;
        // Normal round count is the fallback when none of the three bits is set; the bit order
        // matches getProgram.
        int round = circuit[0][week];
        if ((bodyType & 0x2000) > 0) {
            round = circuit[0][week];
        } else if ((bodyType & 0x4000) > 0) {
            round = circuit[1][week];
        } else if ((bodyType & 0x8000) > 0) {
            round = circuit[2][week];
        }
        return round;
    }

    @Override
    public int getTitle() {
        // Fixed id, independent of day and body type, as are the other id getters below.
        return R.string.pg_title_shortest;
    }

    @Override
    public int getDescription() {
        return R.string.pg_description_shortest;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_diet;
    }

    @Override
    public int getTitleColor() {
        return R.color.theme;
    }

    @Override
    public int getMainPart(int day) {
        // Day modulo 7 picks the weekday entry: day 10 % 7 = 3 gives PT_CORE_LOWER; a negative day
        // gives a negative remainder and throws.
        return mainPart[day % 7];
    }

    @Override
    public int getProgramMainPart() {
        return R.drawable.preview_body;
    }

    @Override
    public int getDescriptionDetails() {
        return R.string.pg_description_shortest_detail;
    }

    @Override
    public int[] getProgramMainParts() {
        // Returns the field itself rather than a new array.
        return mainParts;
    }
}
