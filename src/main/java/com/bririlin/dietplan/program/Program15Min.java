/*
 * Supplies a fixed eight-week plan indexed by day, from 0 to 55. For each day it takes a row of
 * workout codes from one of three tables and a round count from that day's week column, choosing
 * both by flag bits in bodyType. It gives the day's main body area from a seven-day cycle that
 * follows the order of each week's rows. The other methods return fixed resource ids.
 */
package com.bririlin.dietplan.program;

import static com.bririlin.dietplan.program.P.*;

import com.bririlin.dietplan.R;

public class Program15Min implements ProgramBase {

	/**
	 * Must agree with the 56 rows of each table and the 8 week columns of the round table.
	 * getTotalDays derives its result from this value.
	 */
	private final int totalWeeks = 8;
	
	/**
	 * One row per day, in 8 blocks of 7. A row's length is the number of codes that day: 3 in
	 * weeks 1-2 and 7-8, and 2 in weeks 3-6.
	 */
	private final int[][] program_obese =
	{
		{SQ_M,SQ_M,LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		
		{SQ_M, SQ_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		
		{SQ_M, LU_M},
		{CH_H,CH_H},
		{BA_H,BA_H},
		{AE_L, AE_L},
		{HI_M, HI_M},
		{CH_H, SH_H},
		{AB_L, CO_L},
		
		{SQ_M, LU_M},
		{CH_H,CH_H},
		{BA_H,BA_H},
		{AE_L, AE_L},
		{HI_M, HI_M},
		{CH_H, SH_H},
		{AB_L, CO_L},
		
		{SQ_M, LU_M},
		{CH_H,CH_H},
		{BA_H,BA_H},
		{AE_L, AE_L},
		{HI_M, HI_M},
		{SH_H, SH_H},
		{AB_L, CO_L},
		
		{SQ_M, LU_M},
		{CH_H,CH_H},
		{BA_H,BA_H},
		{AE_L, AE_L},
		{HI_M, HI_M},
		{SH_H, SH_H},
		{AB_L, CO_L},
		
		
		{SQ_M, LU_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		
		{SQ_M, SQ_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L}
		
	};
	
	/**
	 * Same layout as program_obese, but rows are 2 codes long only in weeks 3 and 4.
	 */
	private int[][] program_overweight =
	{
		{SQ_M,SQ_M,LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		
		{SQ_M, SQ_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		
		{SQ_M, LU_M},
		{CH_H,CH_H},
		{BA_H,BA_H},
		{AE_L, AE_L},
		{HI_M, HI_M},
		{SH_H, SH_H},
		{AB_L, CO_L},
		
		{SQ_M, LU_M},
		{CH_H,CH_H},
		{BA_H,BA_H},
		{AE_L, AE_L},
		{HI_M, HI_M},
		{SH_H, SH_H},
		{AB_L, CO_L},
		
		
		{SQ_M, SQ_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		
		{SQ_M, LU_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		
		{SQ_M, LU_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		
		{SQ_M, SQ_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L}
	};

	/**
	 * Rows hold 3 codes in weeks 1-4 and 4 codes in weeks 5-8.
	 */
	private int[][] program_normal =
	{
		{SQ_M,SQ_M,LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		

		{SQ_M, LU_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},
		
		{SQ_M, SQ_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, CO_L, CO_L},

		{SQ_M, SQ_M, LU_M},
		{CH_H,CH_H,CH_H},
		{BA_H,BA_H,BA_H},
		{AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M},
		{CH_H, SH_H, SH_H},
		{AB_L, AB_L, CO_L},

		{SQ_M, SQ_M, LU_M, LU_M},
		{CH_H,CH_H,CH_H, CH_H},
		{BA_H,BA_H,BA_H, BA_H},
		{AE_L, AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M, HI_M},
		{CH_H, CH_H, SH_H,SH_H},
		{AB_L, AB_L, AB_L,CO_L},
		
		{SQ_M, SQ_M, LU_M, LU_M},
		{CH_H,CH_H,CH_H, CH_H},
		{BA_H,BA_H,BA_H, BA_H},
		{AE_L, AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M, HI_M},
		{CH_H, CH_H, SH_H,SH_H},
		{AB_L, AB_L, AB_L,CO_L},
		
		{SQ_M, SQ_M, LU_M, LU_M},
		{CH_H,CH_H,CH_H, CH_H},
		{BA_H,BA_H,BA_H, BA_H},
		{AE_L, AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M, HI_M},
		{CH_H, CH_H, SH_H,SH_H},
		{AB_L, AB_L, AB_L,CO_L},
		
		{SQ_M, SQ_M, LU_M, LU_M},
		{CH_H,CH_H,CH_H, CH_H},
		{BA_H,BA_H,BA_H, BA_H},
		{AE_L, AE_L, AE_L, AE_L},
		{HI_M, HI_M, HI_M, HI_M},
		{CH_H, CH_H, SH_H,SH_H},
		{AB_L, AB_L, AB_L,CO_L}
		
	};
	
	// rounds per week: normal, overweight, obese
	private int[][] circuit =
	{
			{2,2,2,2,2,2,2,2},
			{1,1,2,2,2,2,2,2},
			{1,1,2,2,2,2,2,2}
	};
	

	@Override
	public int[] getProgram(int day, int bodyType) {
		// program_normal[day] is read first, so any day outside 0 to 55 throws here whatever
		// bodyType holds.
		int[] program = program_normal[day];
		// The bits are tested in this order, so if several are set the earliest wins, and if none
		// is set the normal row stays.
		if ((bodyType & 0x2000) > 0) {
			program = program_normal[day];
		} else if ((bodyType & 0x4000) > 0) {
			program = program_overweight[day];
		} else if ((bodyType & 0x8000) > 0) {
			program = program_obese[day];
		}
		// Returns the table's own row, so writing to it changes what later calls return.
		return program;
	}

	@Override
	public int getPortion(int bodyPart) {
		// Returns 0 for every bodyPart.
		return 0;
	}


	@Override
	public int getCircuit(int day, int bodyType) {
		// day / 7 picks the week column. Day 10 gives week 1, which means 2 rounds for normal and
		// 1 for overweight or obese; day 56 or above runs past the 8 columns.
		int round = circuit[0][day / 7];
		// The flag order and the fallback are the same as in getProgram.
		if ((bodyType & 0x2000) > 0) {
			round = circuit[0][day / 7];
		} else if ((bodyType & 0x4000) > 0) {
			round = circuit[1][day / 7];
		} else if ((bodyType & 0x8000) > 0) {
			round = circuit[2][day / 7];
		}
		return round;
	}

	@Override
	public int getTitle() {
		return R.string.pg_title_15min;
	}

	@Override
	public int getDescription() {
		return R.string.pg_description_15min;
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
	public int getTotalDays() {
		// 8 * 7 = 56, the number of rows in each table.
		return totalWeeks * 7;
	}

	
	private int []mainParts = {R.string.wo_part_body}; 
	@Override
	public int[] getProgramMainParts() {
		return mainParts;
	}
	
	@Override
	public int getProgramMainPart() {
		return R.drawable.preview_body;
	}

	
	@Override
	public int getDescriptionDetails() {
		return R.string.pg_description_15min_detail;
	}

	/**
	 * getMainPart indexes this by day % 7, in the same order as each week's rows; for example, the
	 * fourth row of every week holds aerobic codes, and index 3 here is PT_AEROVIC.
	 */
	private int[] mainPart ={PT_LOWER, PT_CHEST, PT_BACK, PT_AEROVIC, PT_HIP, PT_SHOULDER, PT_ABS};
	
	@Override
	public int getMainPart(int day) {
		// Day 10 gives 10 % 7 = 3, which is PT_AEROVIC, the same area as row 10 of the tables.
		// Unlike getProgram, this accepts any non-negative day.
		return mainPart[day % 7];
	}
}
