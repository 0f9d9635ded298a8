/*
 * Defines integer codes for workouts and their levels, plus program ids. A workout code packs a
 * body-area bit into the upper 16 bits and a level into the lower 16, and getType and getLevel
 * split it apart again. Each WT_ constant is a distinct single bit, so the PT_ masks are ORs of
 * several of them. The level values 1, 2 and 4 are the same as PR_LEVEL_HARD, PR_LEVEL_MID and
 * PR_LEVEL_LOW.
 */
package com.bririlin.dietplan.program;

public class P {

	// workout elementary
	public static final int WT_SQUAT = 0x10000;
	public static final int WT_LUNGE = 0x20000;
	public static final int WT_BACK = 0x40000;
	public static final int WT_CHEST = 0x400000;
	public static final int WT_ABS = 0x100000;
	public static final int WT_HIP = 0x200000;
	public static final int WT_AEROVIC = 0x1000000;
	public static final int WT_BODY = 0x2000000;
	/**
	 * 0x080000 is the bit between WT_BACK and WT_ABS, so it overlaps no other WT_ bit.
	 */
	public static final int WT_CORE = 0x080000;
	public static final int WT_SHOULDER = 0x800000;
	
	// parts of body: elementary
	public static final int PT_LOWER = WT_SQUAT | WT_LUNGE;
	/**
	 * Covers three bits (back, squat and lunge), because PT_LOWER already holds both lower-body
	 * bits.
	 */
	public static final int PT_BACK_LOWER = WT_BACK | PT_LOWER;
	public static final int PT_HIP = WT_HIP;
	public static final int PT_CHEST = WT_CHEST;
	public static final int PT_CORE = WT_CORE;
	public static final int PT_CORE_LOWER = WT_CORE | PT_LOWER;
	public static final int PT_ABS = WT_ABS;
	public static final int PT_ABS_LOWER = WT_ABS | PT_LOWER;
	public static final int PT_AEROVIC = WT_AEROVIC;
	public static final int PT_BACK = WT_BACK;
	public static final int PT_BODY = WT_BODY;
	public static final int PT_SHOULDER = WT_SHOULDER;
	
	public static final int PT_CHEST_LOWER = WT_CHEST | PT_LOWER;
	public static final int PT_CHEST_HIP = WT_CHEST | WT_HIP;
	public static final int PT_CHEST_SHOULDER = WT_CHEST | WT_SHOULDER;
	public static final int PT_CHEST_BACK = WT_CHEST | WT_BACK;
	public static final int PT_CHEST_CORE = WT_CHEST | WT_CORE;
	public static final int PT_BACK_HIP = WT_BACK | WT_HIP;
	public static final int PT_ABS_HIP = WT_ABS | WT_HIP;
	public static final int PT_ABS_SHOULDER = WT_ABS | WT_SHOULDER;
	public static final int PT_BACK_SHOULDER = WT_BACK | WT_SHOULDER;

	
	// abstract work out
	public static final int SQ_L = WT_SQUAT | 4;
	/**
	 * Each _L code is its type bit plus level 4; for example, LU_L is 0x20000 | 4 = 0x20004.
	 */
	public static final int LU_L = WT_LUNGE | 4;
	public static final int HI_L = WT_HIP | 4;
	public static final int CH_L = WT_CHEST | 4;
	public static final int AB_L = WT_ABS | 4;
	public static final int AE_L = WT_AEROVIC | 4;
	public static final int CO_L = WT_CORE | 4;
	public static final int BA_L = WT_BACK | 4;
	public static final int SH_L = WT_SHOULDER | 4;
	
	
	// abstract work out
	public static final int SQ_M = WT_SQUAT | 2;
	/**
	 * These are the level 2 codes; for example, LU_M is 0x20002.
	 */
	public static final int LU_M = WT_LUNGE | 2;
	public static final int HI_M = WT_HIP | 2;
	public static final int CH_M = WT_CHEST | 2;
	public static final int AB_M = WT_ABS | 2;
	public static final int AE_M = WT_AEROVIC | 2;
	public static final int CO_M = WT_CORE | 2;
	public static final int BA_M = WT_BACK | 2;
	public static final int SH_M = WT_SHOULDER | 2;
	
	
	// abstract work out
	public static final int SQ_H = WT_SQUAT | 1;
	public static final int LU_H = WT_LUNGE | 1;
	public static final int HI_H = WT_HIP | 1;
	public static final int CH_H = WT_CHEST | 1;
	public static final int AB_H = WT_ABS | 1;
	/**
	 * Level 1 here matches PR_LEVEL_HARD, as the _M codes carry 2 (PR_LEVEL_MID) and the _L codes 4
	 * (PR_LEVEL_LOW).
	 */
	public static final int AE_H = WT_AEROVIC | 1;
	public static final int CO_H = WT_CORE | 1;
	public static final int BA_H = WT_BACK | 1;
	public static final int SH_H = WT_SHOULDER | 1;

	/**
	 * Program ids use a numbering separate from the workout codes, and some share values with the
	 * level constants, such as PR_CUSTOM and PR_LEVEL_HARD, which are both 1.
	 */
	public static final int PR_CUSTOM = 1;
	public static final int PR_15MIN = 2;
	public static final int PR_SHORTEST = 3;
	public static final int PR_WEDDING_M = 4;
	public static final int PR_WEDDING_F = 5;
	public static final int PR_BEACH_M = 6;
	public static final int PR_BEACH_F = 7;
	
	// programs levels
	public static final int PR_LEVEL_HARD = 1;
	public static final int PR_LEVEL_MID = 2;
	public static final int PR_LEVEL_LOW = 4;
	
	// additional
	public static final int PR_CUSTOM_RUN = 8;
	
	/**
	 * Keeps the upper 16 bits. CH_M, 0x400002, gives 0x400000, which equals WT_CHEST and PT_CHEST.
	 * A multi-bit PT_ mask never equals this result for a single code.
	 */
	public static int getType(int code) {
		return code & 0xFFFF0000;
	}
	/**
	 * Keeps the lower 16 bits, so CH_M gives 2. Every level is below 0x10000, so the level never
	 * spills into the type bits.
	 */
	public static int getLevel(int code) {
		return code & 0x0000FFFF;
	}

}
