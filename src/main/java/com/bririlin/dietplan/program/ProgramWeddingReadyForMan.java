/*
 * Supplies a 42-day schedule where each day maps to an array of exercise constants chosen by a
 * body-type bit field, plus a round count per week. getProgram and getCircuit test bits 0x2000,
 * 0x4000 and 0x8000 in that order and fall back to the normal data when none is set. getMainPart
 * repeats a seven-entry weekday table, getProgramMainParts exposes three section ids, and the
 * remaining getters return fixed ids. Day arguments must stay in 0..41, since every table is sized
 * to exactly that range.
 */
package com.bririlin.dietplan.program;

import static com.bririlin.dietplan.program.P.*;

import com.bririlin.dietplan.R;

/**
 * Программа подготовки к свадьбе для мужчин
 */
public class ProgramWeddingReadyForMan implements ProgramBase {

    /**
     * 6 * 7 = 42 days from getTotalDays; every program table has 42 rows and each circuit row 6
     * entries, so raising this without growing them makes later days throw
     * ArrayIndexOutOfBoundsException.
     */
    private final int totalWeeks = 6;

    /**
     * Rows 0..20 repeat one seven-row week three times with 6 entries each; rows 21..41 hold 7
     * entries, and every row's last entry is AE_L.
     */
    private final int[][] program_normal = {
            // 42
            //0
            {SQ_L,BA_L,HI_L,HI_L,HI_L,AE_L},
            //1
            {LU_L,AB_L,AB_L,CO_L,CO_L,AE_L},
            //2
            {SQ_L,SQ_L,LU_L,HI_L,SH_L,AE_L},
            //3
            {BA_L,BA_L,CH_L,CH_L,SH_L,AE_L},
            //4
            {SQ_L,BA_L,HI_L,HI_L,HI_L,AE_L},
            //5
            {AB_L,AB_L,CH_L,CO_L,CO_L,AE_L},
            //6
            {SQ_L,LU_L,LU_L,AB_L,CH_L,AE_L},
            //7
            {SQ_L,BA_L,HI_L,HI_L,HI_L,AE_L},
            //8
            {LU_L,AB_L,AB_L,CO_L,CO_L,AE_L},
            //9
            {SQ_L,SQ_L,LU_L,HI_L,SH_L,AE_L},
            //10
            {BA_L,BA_L,CH_L,CH_L,SH_L,AE_L},
            //11
            {SQ_L,BA_L,HI_L,HI_L,HI_L,AE_L},
            //12
            {AB_L,AB_L,CH_L,CO_L,CO_L,AE_L},
            //13
            {SQ_L,LU_L,LU_L,AB_L,CH_L,AE_L},
            //14
            {SQ_L,BA_L,HI_L,HI_L,HI_L,AE_L},
            //15
            {LU_L,AB_L,AB_L,CO_L,CO_L,AE_L},
            //16
            {SQ_L,SQ_L,LU_L,HI_L,SH_L,AE_L},
            //17
            {BA_L,BA_L,CH_L,CH_L,SH_L,AE_L},
            //18
            {SQ_L,BA_L,HI_L,HI_L,HI_L,AE_L},
            //19
            {AB_L,AB_L,CH_L,CO_L,CO_L,AE_L},
            //20
            {SQ_L,LU_L,LU_L,AB_L,CH_L,AE_L},
            //21
            {SQ_L,SQ_L,BA_L,HI_L,HI_L,HI_L,AE_L},
            //22
            {LU_L,AB_L,AB_L,CH_L,CO_L,CO_L,AE_L},
            //23
            {SQ_L,SQ_L,LU_L,LU_L,HI_L,SH_L,AE_L},
            //24
            {SQ_L,BA_L,BA_L,AB_L,CH_L,CH_L,AE_L},
            //25
            {LU_L,LU_L,HI_L,HI_L,HI_L,SH_L,AE_L},
            //26
            {SQ_L,BA_L,AB_L,AB_L,CO_L,CO_L,AE_L},
            //27
            {SQ_L,SQ_L,LU_L,LU_L,CH_L,SH_L,AE_L},
            //28
            {SQ_L,BA_L,HI_L,HI_L,HI_L,SH_L,AE_L},
            //29
            {LU_L,AB_L,AB_L,CH_L,CO_L,CO_L,AE_L},
            //30
            {SQ_L,SQ_L,LU_L,LU_L,HI_L,SH_L,AE_L},
            //31
            {BA_L,BA_L,BA_L,AB_L,CH_L,CH_L,AE_L},
            //32
            {SQ_L,SQ_L,HI_L,HI_L,HI_L,SH_L,AE_L},
            //33
            {SQ_L,BA_L,AB_L,AB_L,CO_L,CO_L,AE_L},
            //34
            {SQ_L,SQ_L,LU_L,LU_L,AB_L,CH_L,AE_L},
            //35
            {SQ_L,BA_L,HI_L,HI_L,HI_L,SH_L,AE_L},
            //36
            {LU_L,AB_L,AB_L,CH_L,CO_L,CO_L,AE_L},
            //37
            {SQ_L,SQ_L,LU_L,LU_L,HI_L,SH_L,AE_L},
            //38
            {BA_L,BA_L,BA_L,AB_L,CH_L,CH_L,AE_L},
            //39
            {SQ_L,LU_L,HI_L,HI_L,HI_L,SH_L,AE_L},
            //40
            {SQ_L,BA_L,AB_L,AB_L,CO_L,CO_L,AE_L},
            //41
            {SQ_L,SQ_L,LU_L,LU_L,AB_L,CH_L,AE_L},
    };


    /**
     * Days 0..13 have 6 entries, days 14..27 drop to 4, and days 28..41 have 5. Every row ends
     * with AE_L, as in the other tables.
     */
    private int[][] program_overweight = {
            // 42
            //0
            {SQ_L,BA_L,HI_L,HI_L,HI_L,AE_L},
            //1
            {AB_L,AB_L,CH_L,CO_L,CO_L,AE_L},
            //2
            {SQ_L,SQ_L,LU_L,HI_L,SH_L,AE_L},
            //3
            {BA_L,BA_L,CH_L,CH_L,CO_L,AE_L},
            //4
            {LU_L,LU_L,HI_L,HI_L,HI_L,AE_L},
            //5
            {SQ_L,AB_L,AB_L,CO_L,CO_L,AE_L},
            //6
            {SQ_L,LU_L,LU_L,AB_L,CH_L,AE_L},
            //7
            {SQ_L,BA_L,HI_L,HI_L,HI_L,AE_L},
            //8
            {AB_L,AB_L,CH_L,CO_L,CO_L,AE_L},
            //9
            {SQ_L,SQ_L,LU_L,HI_L,SH_L,AE_L},
            //10
            {BA_L,BA_L,CH_L,CH_L,CO_L,AE_L},
            //11
            {LU_L,LU_L,HI_L,HI_L,HI_L,AE_L},
            //12
            {SQ_L,AB_L,AB_L,CO_L,CO_L,AE_L},
            //13
            {SQ_L,LU_L,LU_L,AB_L,CH_L,AE_L},
            //14
            {SQ_L,HI_L,HI_L,AE_L},
            //15
            {AB_L,AB_L,CO_L,AE_L},
            //16
            {SQ_L,SQ_L,LU_L,AE_L},
            //17
            {BA_L,BA_L,CH_L,AE_L},
            //18
            {LU_L,HI_L,HI_L,AE_L},
            //19
            {AB_L,CO_L,CO_L,AE_L},
            //20
            {SQ_L,LU_L,LU_L,AE_L},
            //21
            {SQ_L,HI_L,HI_L,AE_L},
            //22
            {AB_L,AB_L,CO_L,AE_L},
            //23
            {SQ_L,SQ_L,LU_L,AE_L},
            //24
            {BA_L,CH_L,CH_L,AE_L},
            //25
            {LU_L,HI_L,HI_L,AE_L},
            //26
            {AB_L,CO_L,CO_L,AE_L},
            //27
            {SQ_L,LU_L,LU_L,AE_L},
            //28
            {SQ_L,HI_L,HI_L,HI_L,AE_L},
            //29
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //30
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //31
            {BA_L,BA_L,CH_L,CH_L,AE_L},
            //32
            {LU_L,HI_L,HI_L,HI_L,AE_L},
            //33
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //34
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //35
            {SQ_L,HI_L,HI_L,HI_L,AE_L},
            //36
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //37
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //38
            {BA_L,BA_L,CH_L,CH_L,AE_L},
            //39
            {LU_L,HI_L,HI_L,HI_L,AE_L},
            //40
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //41
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},

    };

    /**
     * Rows 14..28 hold 4 entries and the rest hold 5; rows 14..27 and 29..41 equal the matching
     * program_overweight rows, while row 28 lacks the leading SQ_L found there.
     */
    private int[][] program_obese = {
            // 42
            //0
            {SQ_L,HI_L,HI_L,HI_L,AE_L},
            //1
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //2
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //3
            {BA_L,BA_L,CH_L,CH_L,AE_L},
            //4
            {LU_L,HI_L,HI_L,HI_L,AE_L},
            //5
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //6
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //7
            {SQ_L,HI_L,HI_L,HI_L,AE_L},
            //8
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //9
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //10
            {BA_L,BA_L,CH_L,CH_L,AE_L},
            //11
            {LU_L,HI_L,HI_L,HI_L,AE_L},
            //12
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //13
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //14
            {SQ_L,HI_L,HI_L,AE_L},
            //15
            {AB_L,AB_L,CO_L,AE_L},
            //16
            {SQ_L,SQ_L,LU_L,AE_L},
            //17
            {BA_L,BA_L,CH_L,AE_L},
            //18
            {LU_L,HI_L,HI_L,AE_L},
            //19
            {AB_L,CO_L,CO_L,AE_L},
            //20
            {SQ_L,LU_L,LU_L,AE_L},
            //21
            {SQ_L,HI_L,HI_L,AE_L},
            //22
            {AB_L,AB_L,CO_L,AE_L},
            //23
            {SQ_L,SQ_L,LU_L,AE_L},
            //24
            {BA_L,CH_L,CH_L,AE_L},
            //25
            {LU_L,HI_L,HI_L,AE_L},
            //26
            {AB_L,CO_L,CO_L,AE_L},
            //27
            {SQ_L,LU_L,LU_L,AE_L},
            //28
            {HI_L,HI_L,HI_L,AE_L},
            //29
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //30
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //31
            {BA_L,BA_L,CH_L,CH_L,AE_L},
            //32
            {LU_L,HI_L,HI_L,HI_L,AE_L},
            //33
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //34
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //35
            {SQ_L,HI_L,HI_L,HI_L,AE_L},
            //36
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //37
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
            //38
            {BA_L,BA_L,CH_L,CH_L,AE_L},
            //39
            {LU_L,HI_L,HI_L,HI_L,AE_L},
            //40
            {AB_L,AB_L,CO_L,CO_L,AE_L},
            //41
            {SQ_L,SQ_L,LU_L,LU_L,AE_L},
    };

    /**
     * Indexed [body type][week] with week = day / 7; rows 1 and 2 are identical, so overweight and
     * obese callers both get 1 round in weeks 0..1 and 2 from day 14 on, while normal always gets
     * 2.
     */
    private int[][] circuit = {
            {2,2,2,2,2,2},  // норма, по неделям (1,2,3,4,5,6нед)
            {1,1,2,2,2,2},  // лишний вес, по неделям (1,2,3,4,5,6нед)
            {1,1,2,2,2,2},  // ожирение, по неделям (1,2,3,4,5,6нед)
    };

    // части тела по дням недели
    private int[] mainPart = {
            PT_HIP,
            PT_CORE,
            PT_LOWER,
            PT_CHEST_BACK,
            PT_HIP,
            PT_CORE,
            PT_LOWER
    };

    /**
     * Three section ids, handed out by getProgramMainParts as this same array.
     */
    private int[] mainParts = { //секции
            R.string.wo_part_hip,
            R.string.wo_part_leg,
            R.string.wo_part_core
    };

    @Override
    public int getTotalDays() {
        // 42 for totalWeeks = 6, which is also the row count of each program table.
        return totalWeeks * 7;
    }

    @Override
    public int getPortion(int bodyPart) {
        // Constant 0 for any bodyPart; the argument is never read.
        return 0;
    }

    @Override
    public int[] getProgram(int day, int bodyType) {
        // The normal row doubles as the fallback when no bit matches, and it is read first, so any
        // day outside 0..41 throws here.
        int[] program = program_normal[day];

        // Bit tests stop at the first match: 0xA000 has both 0x2000 and 0x8000 set and selects
        // program_normal, not program_obese.
        if ((bodyType & 0x2000) > 0) {
            program = program_normal[day];
        } else if ((bodyType & 0x4000) > 0) {
            program = program_overweight[day];
        } else if ((bodyType & 0x8000) > 0) {
            program = program_obese[day];
        }
        // Row lengths differ by table: day 14 gives 6 entries for normal and 4 for overweight and
        // obese, and day 21 gives 7 for normal.
        return program;
    }

    @Override
    public int getCircuit(int day, int bodyType) {
        // Example: day 20 / 7 = 2, so an obese caller (0x8000) gets circuit[2][2] = 2, while day
        // 13 gives week 1 and circuit[2][1] = 1.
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
        // Fixed id, the same for every day and body type, like the other id getters here.
        return R.string.pg_title_wedding_man;
    }

    @Override
    public int getDescription() {
        return R.string.pg_description_wedding_man;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_wedding;
    }

    @Override
    public int getTitleColor() {
        return R.color.theme_purple;
    }

    @Override
    public int getMainPart(int day) {
        // Day modulo 7 picks the entry: day 9 % 7 = 2 gives PT_LOWER; entries 0..2 recur at 4..6,
        // so only index 3 yields PT_CHEST_BACK.
        return mainPart[day % 7];
    }

    @Override
    public int getProgramMainPart() {
        return R.drawable.preview_wedding_ma;
    }

    @Override
    public int getDescriptionDetails() {
        return R.string.pg_description_wedding_man_detail;
    }

    @Override
    public int[] getProgramMainParts() {
        // Returns the field itself, so callers share this array with every other caller.
        return mainParts;
    }
}
