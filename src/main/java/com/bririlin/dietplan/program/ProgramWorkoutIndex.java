/*
 * Maps a program code plus a running position to a workout id, and maps a workout id to its
 * WorkoutBase record. getWorkoutIndex uses P to split the code into a type and a level. The type
 * picks one of nine id tables, and the level picks one row of that table. The position is then
 * wrapped by a modulo over the row's length. getInstance creates the one shared instance on its
 * first call, and its constructor fills workoutList with one WorkoutBase per id. Every id in the
 * tables has an entry, so getWorkout on a result of getWorkoutIndex finds a record.
 */
package com.bririlin.dietplan.program;

import android.util.Log;

import com.bririlin.dietplan.R;

import java.util.HashMap;
import java.util.Map;

public class ProgramWorkoutIndex
{
/**
 * Set by the first getInstance call and reused by every later call.
 */
private static ProgramWorkoutIndex instance;

// Workout ids per program type: rows are for level 4, level 2 and level 1
private int[][] squat = {
		{101,102,103,104,105,106,107,108,109} // level 4
		,{104,105} // level 2
		,{106,107,108,109} // level 1
};    

/**
 * Ids follow a pattern: the hundreds digit matches the table (2xx here, 1xx in squat, up to 9xx in
 * aerovic). In every table the second and third rows share no id. In all tables except aerovic,
 * both of those rows are subsets of the first row.
 */
private int[][] lunge = {
		{201,202,203,204,205,206,207,208} // level 4
		,{205,206} // level 2
		,{207,208} // level 1
}; 
/**
 * Seven ids in the first row; 303 and 304 form the second row, and 305 to 307 the third.
 */
private int[][] back = {
		{301,302,303,304,305,306,307} // level 4
		,{303,304} // level 2
		,{305,306,307} // level 1
}; 
/**
 * Six ids in the first row. Every core id is built with a SEC-type Repeats in the constructor.
 */
private int[][] core = {
		{401,402,403,404,405,406} // level 4
		,{403,404} // level 2
		,{405,406} // level 1
}; 
/**
 * Nine ids in the first row, the same length as squat's first row.
 */
private int[][] abs = {
		{501,502,503,504,505,506,507,508,509} // level 4
		,{503,504,505} // level 2
		,{506,507,508,509} // level 1
}; 
/**
 * Six ids in the first row; 602 and 603 form the second row, and 604 to 606 the third.
 */
private int[][] hip = {
		{601,602,603,604,605,606} // level 4
		,{602,603} // level 2
		,{604,605,606} // level 1
}; 
/**
 * Six ids in the first row; 703 and 704 form the second row, and 705 and 706 the third.
 */
private int[][] chest = {
		{701,702,703,704,705,706} // level 4
		,{703,704} // level 2
		,{705,706} // level 1
}; 
/**
 * The smallest table: the second and third rows hold one id each. Any index on those rows returns
 * that id, because index % 1 is 0 for every non-negative index.
 */
private int[][] shoulder = {
		{801,802,803} // level 4
		,{802} // level 2
		,{803} // level 1
}; 
/**
 * The only table whose third row is not drawn from its first row.
 */
private int[][] aerovic = {
		{901,902,903,904,905} // level 4
		,{903,904} // level 2
		,{906,907,908} // level 1
}; 

/**
 * Keyed by workout id. It is filled only in the private constructor, and nothing else in this
 * class writes to it. Because HashMap is used, the ids carry no order.
 */
private Map<Integer,WorkoutBase> workoutList = new HashMap<Integer, WorkoutBase>();
/**
 * Returns null for an id with no entry, since HashMap.get gives null for an absent key. An id
 * taken from getWorkoutIndex always has an entry.
 */
public WorkoutBase getWorkout(int workoutIndex)
{
	return workoutList.get(workoutIndex);
}
/**
 * Resolves a code to a row of ids and returns the id at position index within that row, wrapping
 * when index passes the row's end. The result can be given to getWorkout. The same index on a
 * different code may give an id from another table.
 */
public int getWorkoutIndex(int code,int index)
{
    // Stays null when the type matches none of the cases below. That null is then passed on to
    // getWorkoutByLevel.
    int[][] workout=null;		
	// Type and level both come from the same code. The switch below and getWorkoutByLevel
	// accept only the values they list.
	int type = P.getType(code); 
	int level = P.getLevel(code);
	
	// There is no default branch, so an unmatched type leaves workout null rather than failing
	// here.
	switch(type)
	{
	case P.WT_SQUAT:
		workout = squat;
	break;
	case P.WT_LUNGE:
		workout = lunge;
	break;
	case P.WT_BACK:
		workout = back;
	break;
	case P.WT_CORE:
		workout = core;
	break;
	case P.WT_ABS:
		workout = abs;
	break;
	case P.WT_HIP:
		workout = hip;
	break;
	case P.WT_CHEST:
		workout = chest;
	break;
	case P.WT_SHOULDER:
		workout = shoulder;
	break;
	case P.WT_AEROVIC:
		workout = aerovic;
	break;
	}

	// Callers must pass a code whose type is one of the nine cases and whose level is 1, 2
	// or 4. Otherwise workout or table is null here, and the next dereference throws
	// NullPointerException.
	int[] table = getWorkoutByLevel(workout, level);
		
	// With the shown tables, this branch is not reached, because no row is empty. If a row were
	// empty, the log call would not stop the method, and the modulo below would divide by zero and
	// throw ArithmeticException.
	if( table.length == 0 )
	{
		Log.e("","Woring Table");
	}
		
	// Wraps index into the row. Example: the squat first row has 9 ids, so index 10 gives 10 % 9 =
	// 1, which returns 102. On the squat second row {104,105}, index 3 gives 1, which returns 105.
	// Java's % keeps the sign of index, so a negative index gives a negative position and
	// table[...] throws ArrayIndexOutOfBoundsException.
	int workoutIndex = index % table.length; 
	// The returned id is always one of the ids in the chosen row.
	return table[workoutIndex];		
}
/**
 * Picks one row of a type table by level. HARD takes the third row, MID the second, and LOW the
 * first, so row order runs from LOW to HARD. If workout is null, each case throws
 * NullPointerException on the index access.
 */
private int[] getWorkoutByLevel(int[][] workout,int level)
{
	int[] table=null;		
	// There is no default branch. A level other than the three listed returns null, and that null
	// fails at table.length in the caller.
	switch(level)
	{
	case P.PR_LEVEL_HARD:
		table = workout[2];
	break;
	case P.PR_LEVEL_MID:
		table = workout[1];
	break;
	case P.PR_LEVEL_LOW:
		table = workout[0];
	break;
	}
	return table;
}
/**
 * Lazy creation: the first call pays for building all the WorkoutBase records, and later calls
 * return the same object. Creation is not synchronized.
 */
public static ProgramWorkoutIndex getInstance()
{
	if(instance==null)
	{
		// Runs the private constructor, which fills workoutList before the instance is stored.
		instance = new ProgramWorkoutIndex();
	}
	return instance;
}	
/**
 * Private, so getInstance is the only way to obtain an instance. It registers ids 101 to 109, 201
 * to 208, 301 to 307, 401 to 406, 501 to 509, 601 to 606, 701 to 706, 801 to 803 and 901 to 908.
 * That is exactly the set of ids used in the nine tables.
 */
private ProgramWorkoutIndex()
{
	// Each entry passes a name string, an image array, a description array, an optional third
	// array, a Repeats, a body-part string and an icon. In every entry, the image array, the
	// description array and (when present) the third array have the same length, so position i in
	// each lines up.
	workoutList.put(101, new WorkoutBase(
			R.string.wo_wall_squat,new int[]{R.drawable.wo_wall_squat_image_1,R.drawable.wo_wall_squat_image_2}  
			,new int[]{R.string.wo_wall_squat_desc_1,R.string.wo_wall_squat_desc_2}  
			,new int[]{0,R.string.wo_wall_squat_desc_2_a}
			,new Repeats(20, 10, 7)
			,R.string.wo_part_lower 
			,R.drawable.icon_squat));
	// Unlike most squat entries, both steps carry an extra string here.
	workoutList.put(102, new WorkoutBase(
			R.string.wo_jump_squat,new int[]{R.drawable.wo_jump_squat_image_1,R.drawable.wo_jump_squat_image_2}            
			,new int[]{R.string.wo_jump_squat_desc_1,R.string.wo_jump_squat_desc_2}  
			,new int[]{R.string.wo_jump_squat_desc_1_a,R.string.wo_jump_squat_desc_2_a}
			,new Repeats(15, 8, 5)
			,R.string.wo_part_lower
			,R.drawable.icon_squat));
	workoutList.put(103, new WorkoutBase(
			R.string.wo_squat,new int[]{R.drawable.wo_squat_image_1,R.drawable.wo_squat_image_2}            
			,new int[]{R.string.wo_squat_desc_1,R.string.wo_squat_desc_2}
			,new int[]{0,R.string.wo_squat_desc_2_a}
			,new Repeats(20, 10, 7)
			,R.string.wo_part_lower 
			,R.drawable.icon_squat));
	workoutList.put(104, new WorkoutBase(
			R.string.wo_deep_squat,new int[]{R.drawable.wo_deep_squat_image_1,R.drawable.wo_deep_squat_image_2}            
			,new int[]{R.string.wo_deep_squat_desc_1,R.string.wo_deep_squat_desc_2}
			,new int[]{0,R.string.wo_deep_squat_desc_2_a}
			,new Repeats(20, 10, 7)
			,R.string.wo_part_lower
			,R.drawable.icon_squat));
	workoutList.put(105, new WorkoutBase(
			R.string.wo_over_head_squat,new int[]{R.drawable.wo_over_head_squat_image_1,R.drawable.wo_over_head_squat_image_2}            
			,new int[]{R.string.wo_overhead_squat_desc_1,R.string.wo_overhead_squat_desc_2}
			,new int[]{0,R.string.wo_overhead_squat_desc_2_a}
			,new Repeats(20, 10, 7)
			,R.string.wo_part_lower
			,R.drawable.icon_squat));
	workoutList.put(106, new WorkoutBase(
			R.string.wo_wide_squat,new int[]{R.drawable.wo_wide_squat_image_1,R.drawable.wo_wide_squat_image_2}            
			,new int[]{R.string.wo_wide_squat_desc_1,R.string.wo_wide_squat_desc_2}
			,new int[]{0,R.string.wo_wide_squat_desc_2_a}
			,new Repeats(20, 10, 7)
			,R.string.wo_part_lower 
			,R.drawable.icon_squat));
	workoutList.put(107, new WorkoutBase(
			R.string.wo_dead_lift,new int[]{R.drawable.wo_dead_lift_image_1,R.drawable.wo_dead_lift_image_2}            
			,new int[]{R.string.wo_dead_lift_desc_1,R.string.wo_dead_lift_desc_2}
			,new int[]{0,R.string.wo_dead_lift_desc_2_a}
			,new Repeats(20, 15, 10)
			,R.string.wo_part_lower 
			,R.drawable.icon_squat));
	// Passes null instead of a third array when no step has an extra string, as many later entries
	// do.
	workoutList.put(108, new WorkoutBase(
			R.string.wo_stiff_dead_lift,new int[]{R.drawable.wo_stiff_dead_lift_image_1,R.drawable.wo_stiff_dead_lift_image_2}            
			,new int[]{R.string.wo_stiff_dead_lift_desc_1,R.string.wo_stiff_dead_lift_desc_2}
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_lower
			,R.drawable.icon_squat));
	// Images run 1, 2, 3, 2, 1 so the sequence returns to its start. The five description strings
	// stay distinct, one per position.
	workoutList.put(109, new WorkoutBase(
			R.string.wo_good_morning,new int[]{R.drawable.wo_good_morning_image_1,R.drawable.wo_good_morning_image_2}            
			,new int[]{R.string.wo_good_morning_desc_1,R.string.wo_good_morning_desc_2}
			,null
			,new Repeats(20, 15, 15)
			,R.string.wo_part_lower
			,R.drawable.icon_squat));

	// Uses wo_lunge_image_2 and image_3, the same drawables that 206 reuses below.
	workoutList.put(201, new WorkoutBase(
			R.string.wo_lunge,new int[]{R.drawable.wo_lunge_image_2,R.drawable.wo_lunge_image_3}
			,new int[]{R.string.wo_lunge_desc_1,R.string.wo_lunge_desc_2}
			,new int[]{R.string.wo_lunge_desc_1_a,0}
			,new Repeats(10, 7, 5)
			,R.string.wo_part_lower
			,R.drawable.icon_lunge));
	workoutList.put(202, new WorkoutBase(
			R.string.wo_cross_over_lunge,new int[]{R.drawable.wo_cross_over_lunge_image_1,R.drawable.wo_cross_over_lunge_image_2,R.drawable.wo_cross_over_lunge_image_3} 
			,new int[]{R.string.wo_cross_over_lunge_desc_1,R.string.wo_cross_over_lunge_desc_2,R.string.wo_cross_over_lunge_desc_3}
			,null
			,new Repeats(10, 7, 5)
			,R.string.wo_part_lower
			,R.drawable.icon_lunge));
	workoutList.put(203, new WorkoutBase(
			R.string.wo_side_lateral_lunge,new int[]{
				R.drawable.wo_side_lateral_lunge_image_1
				,R.drawable.wo_side_lateral_lunge_image_2
				,R.drawable.wo_side_lateral_lunge_image_3
				,R.drawable.wo_side_lateral_lunge_image_2
				,R.drawable.wo_side_lateral_lunge_image_1} 
			,new int[]{R.string.wo_side_lateral_lunge_desc_1,R.string.wo_side_lateral_lunge_desc_2,R.string.wo_side_lateral_lunge_desc_3,R.string.wo_side_lateral_lunge_desc_4,R.string.wo_side_lateral_lunge_desc_5}
			,null
			,new Repeats(10, 7, 5)
			,R.string.wo_part_lower
			,R.drawable.icon_lunge));
	workoutList.put(204, new WorkoutBase(
			R.string.wo_lunge_knee_kick,new int[]{R.drawable.wo_lunge_knee_kick_image_1,R.drawable.wo_lunge_knee_kick_image_2} 
			,new int[]{R.string.wo_lunge_knee_kick_desc_1,R.string.wo_lunge_knee_kick_desc_2}
			,null
			,new Repeats(15, 10, 7)
			,R.string.wo_part_lower 
			,R.drawable.icon_lunge));
	workoutList.put(205, new WorkoutBase(
			R.string.wo_jumping_lunge,new int[]{R.drawable.wo_jumping_lunge_image_1,R.drawable.wo_jumping_lunge_image_2,R.drawable.wo_jumping_lunge_image_3} 
			,new int[]{R.string.wo_jumping_lunge_desc_1,R.string.wo_jumping_lunge_desc_2,R.string.wo_jumping_lunge_desc_3} 
			,null
			,new Repeats(10, 7, 5)
			,R.string.wo_part_lower
			,R.drawable.icon_lunge));
	// Reuses the lunge images as 1, 2, 3, 2, 1, with five separate descriptions.
	workoutList.put(206, new WorkoutBase( 
			R.string.wo_back_lunge,new int[]{R.drawable.wo_lunge_image_1,R.drawable.wo_lunge_image_2,R.drawable.wo_lunge_image_3,R.drawable.wo_lunge_image_2,R.drawable.wo_lunge_image_1} 
			,new int[]{R.string.wo_back_lunge_desc_1,R.string.wo_back_lunge_desc_2,R.string.wo_back_lunge_desc_3,R.string.wo_back_lunge_desc_4,R.string.wo_back_lunge_desc_5} 
			,null
			,new Repeats(10, 7, 5)
			,R.string.wo_part_lower
			,R.drawable.icon_lunge));
	workoutList.put(207, new WorkoutBase(
			R.string.wo_side_lunge,new int[]{R.drawable.wo_side_lunge_image_1,R.drawable.wo_side_lunge_image_2,R.drawable.wo_side_lunge_image_3} 
			,new int[]{R.string.wo_side_lunge_desc_1,R.string.wo_side_lunge_desc_2,R.string.wo_side_lunge_desc_3} 
			,null
			,new Repeats(10, 7, 5)
			,R.string.wo_part_lower
			,R.drawable.icon_lunge));
	// Only the middle of three steps carries an extra string.
	workoutList.put(208, new WorkoutBase(
			R.string.wo_lunge_rotation,new int[]{R.drawable.wo_lunge_rotation_image_1,R.drawable.wo_lunge_rotation_image_2,R.drawable.wo_lunge_rotation_image_3} 
			,new int[]{R.string.wo_lunge_rotation_desc_1,R.string.wo_lunge_rotation_desc_2,R.string.wo_lunge_rotation_desc_3} 
			,new int[]{0,R.string.wo_lunge_rotation_desc_2_a,0} 
			,new Repeats(10, 7, 5)
			,R.string.wo_part_lower
			,R.drawable.icon_lunge));
	workoutList.put(301, new WorkoutBase(
			R.string.wo_bent_over_L_raise,new int[]{R.drawable.wo_bent_over_l_raise_image_1,R.drawable.wo_bent_over_l_raise_image_2,R.drawable.wo_bent_over_l_raise_image_3} 
			,new int[]{R.string.wo_bent_over_L_raise_desc_1,R.string.wo_bent_over_L_raise_desc_2,R.string.wo_bent_over_L_raise_desc_3} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_back
			,R.drawable.icon_back));
	workoutList.put(302, new WorkoutBase(
			R.string.wo_single_leg_dumbbell_row,new int[]{R.drawable.wo_single_leg_dumbbell_row_image_1,R.drawable.wo_single_leg_dumbbell_row_image_2,R.drawable.wo_single_leg_dumbbell_row_image_3} 
			,new int[]{R.string.wo_single_leg_dumbbell_row_desc_1,R.string.wo_single_leg_dumbbell_row_desc_2,R.string.wo_single_leg_dumbbell_row_desc_3} 
			,new int[]{0,R.string.wo_single_leg_dumbbell_row_desc_2_a,0} 
			,new Repeats(20, 15, 10)
			,R.string.wo_part_back 
			,R.drawable.icon_back));
	workoutList.put(303, new WorkoutBase(
			R.string.wo_bent_over_T_raise,new int[]{R.drawable.wo_bent_over_t_raise_image_1,R.drawable.wo_bent_over_t_raise_image_2} 
			,new int[]{R.string.wo_bent_over_T_raise_desc_1,R.string.wo_bent_over_T_raise_desc_2} 
			,new int[]{0,R.string.wo_bent_over_T_raise_desc_2_a} 
			,new Repeats(20, 15, 10)
			,R.string.wo_part_back
			,R.drawable.icon_back));
	workoutList.put(304, new WorkoutBase(
			R.string.wo_single_arm_neutral_grip_dumbbell_row_rotation,new int[]{R.drawable.wo_single_arm_neutral_grip_dumbbell_row_rotation_image_1,R.drawable.wo_single_arm_neutral_grip_dumbbell_row_rotation_image_2} 
			,new int[]{R.string.wo_single_arm_neutral_grip_dumbbell_row_rotation_desc_1,R.string.wo_single_arm_neutral_grip_dumbbell_row_rotation_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_back
			,R.drawable.icon_back));
	workoutList.put(305, new WorkoutBase(
			R.string.wo_floor_Y_raise,new int[]{R.drawable.wo_floor_y_raise_image_1,R.drawable.wo_floor_y_raise_image_2} 
			,new int[]{R.string.wo_floor_Y_raise_desc_1,R.string.wo_floor_Y_raise_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_back
			,R.drawable.icon_back));
	workoutList.put(306, new WorkoutBase(
			R.string.wo_floor_T_raise,new int[]{R.drawable.wo_floor_t_raise_image_1,R.drawable.wo_floor_t_raise_image_2} 
			,new int[]{R.string.wo_floor_T_raise_desc_1,R.string.wo_floor_T_raise_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_back
			,R.drawable.icon_back));
	workoutList.put(307, new WorkoutBase(
			R.string.wo_neutral_grip_dumbbell_row,new int[]{R.drawable.wo_neutral_grip_dumbbell_row_image_1,R.drawable.wo_neutral_grip_dumbbell_row_image_2} 
			,new int[]{R.string.wo_neutral_grip_dumbbell_row_desc_1,R.string.wo_neutral_grip_dumbbell_row_desc_2} 
			,new int[]{0,R.string.wo_neutral_grip_dumbbell_row_desc_2_a}
			,new Repeats(20, 15, 10)
			,R.string.wo_part_back 
			,R.drawable.icon_back));

	// Core entries have one image and one description each, and pass Repeats.eType.SEC as a fourth
	// argument. The three-argument entries leave the unit to Repeats.
	workoutList.put(401, new WorkoutBase(
			R.string.wo_Leg_lift_plank,new int[]{R.drawable.wo_leg_lift_plank_image_1} 
			,new int[]{R.string.wo_Leg_lift_plank_desc_1}
			,null
			,new Repeats(60,40, 20,Repeats.eType.SEC)
			,R.string.wo_part_core
			,R.drawable.icon_core));
	workoutList.put(402, new WorkoutBase(
			R.string.wo_single_leg_side_plank,new int[]{R.drawable.wo_single_leg_side_plank_image_1}
			,new int[]{R.string.wo_single_leg_side_plank_desc_1}
			,null
			,new Repeats(60, 40, 20,Repeats.eType.SEC)
			,R.string.wo_part_core
			,R.drawable.icon_core));
	workoutList.put(403, new WorkoutBase(
			R.string.wo_plank,new int[]{R.drawable.wo_plank_image_1} 
			,new int[]{R.string.wo_plank_desc_1}
			,null
			,new Repeats(60,40, 20,Repeats.eType.SEC)
			,R.string.wo_part_core
			,R.drawable.icon_core));
	workoutList.put(404, new WorkoutBase(
			R.string.wo_side_plank,new int[]{R.drawable.wo_side_plank_image_1}
			,new int[]{R.string.wo_side_plank_desc_1}
			,null
			,new Repeats(60,40, 20,Repeats.eType.SEC)
			,R.string.wo_part_core
			,R.drawable.icon_core));
	workoutList.put(405, new WorkoutBase(
			R.string.wo_kneeling_plank,new int[]{R.drawable.wo_kneeling_plank_image_1}
			,new int[]{R.string.wo_kneeling_plank_desc_1}
			,null
			,new Repeats(60,40, 20,Repeats.eType.SEC)
			,R.string.wo_part_core
			,R.drawable.icon_core));
	// The only core entry with counts lower than 60, 40, 20.
	workoutList.put(406, new WorkoutBase(
			R.string.wo_modify_side_plank,new int[]{R.drawable.wo_modify_side_plank_image_1}
			,new int[]{R.string.wo_modify_side_plank_desc_1}
			,null
			,new Repeats(20,10,7,Repeats.eType.SEC)
			,R.string.wo_part_core
			,R.drawable.icon_core));

	workoutList.put(501, new WorkoutBase(
			R.string.wo_leg_raise,new int[]{R.drawable.wo_leg_raise_image_1,R.drawable.wo_leg_raise_image_2} 
			,new int[]{R.string.wo_leg_raise_desc_1,R.string.wo_leg_raise_desc_2} 
			,new int[]{R.string.wo_leg_raise_desc_1_a,R.string.wo_leg_raise_desc_2_a}
			,new Repeats(20, 15, 10)
			,R.string.wo_part_abs 
			,R.drawable.icon_abs));
	workoutList.put(502, new WorkoutBase(
			R.string.wo_cycling_russian_twist,new int[]{R.drawable.wo_cycling_russian_twist_image_1,R.drawable.wo_cycling_russian_twist_image_2} 
			,new int[]{R.string.wo_cycling_russian_twist_desc_1,R.string.wo_cycling_russian_twist_desc_2}
			,null
			,new Repeats(15, 10, 7)
			,R.string.wo_part_abs
			,R.drawable.icon_abs));
	// The image sequence starts and ends with wo_reverse_crunch_image_3. Extra strings sit at
	// positions 1 and 3 of 4.
	workoutList.put(503, new WorkoutBase(
			R.string.wo_reverse_crunch,new int[]{R.drawable.wo_reverse_crunch_image_3,R.drawable.wo_reverse_crunch_image_1,R.drawable.wo_reverse_crunch_image_2,R.drawable.wo_reverse_crunch_image_3} 
			,new int[]{R.string.wo_reverse_crunch_desc_1,R.string.wo_reverse_crunch_desc_2,R.string.wo_reverse_crunch_desc_3,R.string.wo_reverse_crunch_desc_4} 
			,new int[]{R.string.wo_reverse_crunch_desc_1_a,0,R.string.wo_reverse_crunch_desc_3_a,0}
			,new Repeats(20, 15, 10)
			,R.string.wo_part_abs
			,R.drawable.icon_abs));
	workoutList.put(504, new WorkoutBase(
			R.string.wo_raised_leg_crunch,new int[]{R.drawable.wo_raised_leg_crunch_image_1,R.drawable.wo_raised_leg_crunch_image_2} 
			,new int[]{R.string.wo_raised_leg_crunch_desc_1,R.string.wo_raised_leg_crunch_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_abs
			,R.drawable.icon_abs));
	workoutList.put(505, new WorkoutBase(
			R.string.wo_hip_cross_over,new int[]{R.drawable.wo_hip_cross_over_image_1,R.drawable.wo_hip_cross_over_image_2,R.drawable.wo_hip_cross_over_image_3} 
			,new int[]{R.string.wo_hip_cross_over_desc_1,R.string.wo_hip_cross_over_desc_2,R.string.wo_hip_cross_over_desc_3} 
			,null
			,new Repeats(15, 10, 7)
			,R.string.wo_part_abs 
			,R.drawable.icon_abs));
	workoutList.put(506, new WorkoutBase(
			R.string.wo_crunch,new int[]{R.drawable.wo_crunch_image_1,R.drawable.wo_crunch_image_2} 
			,new int[]{R.string.wo_crunch_desc_1,R.string.wo_crunch_desc_2} 
			,new int[]{0,R.string.wo_crunch_desc_2_a}
			,new Repeats(20, 15, 10)
			,R.string.wo_part_abs
			,R.drawable.icon_abs));
	workoutList.put(507, new WorkoutBase(
			R.string.wo_side_crunch,new int[]{R.drawable.wo_side_crunch_image_1,R.drawable.wo_side_crunch_image_2} 
			,new int[]{R.string.wo_side_crunch_desc_1,R.string.wo_side_crunch_desc_2}
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_abs 
			,R.drawable.icon_abs));
	workoutList.put(508, new WorkoutBase(
			R.string.wo_bicycle_crunch,new int[]{R.drawable.wo_bicycle_crunch_image_1,R.drawable.wo_bicycle_crunch_image_2} 
			,new int[]{R.string.wo_bicycle_crunch_desc_1,R.string.wo_bicycle_crunch_desc_2}  
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_abs
			,R.drawable.icon_abs));
	workoutList.put(509, new WorkoutBase(
			R.string.wo_russian_twist,new int[]{R.drawable.wo_russian_twist_image_1,R.drawable.wo_russian_twist_image_2,R.drawable.wo_russian_twist_image_3}            
			,new int[]{R.string.wo_russian_twist_desc_1,R.string.wo_russian_twist_desc_2,R.string.wo_russian_twist_desc_3}            
			,new int[]{0,R.string.wo_russian_twist_desc_2_a,0}            
			,new Repeats(15, 10, 7)
			,R.string.wo_part_abs
			,R.drawable.icon_abs));

	workoutList.put(601, new WorkoutBase(
			R.string.wo_hip_raise,new int[]{R.drawable.wo_hip_raise_image_1,R.drawable.wo_hip_raise_image_2} 
			,new int[]{R.string.wo_hip_raise_desc_1,R.string.wo_hip_raise_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_hip
			,R.drawable.icon_hip));
	workoutList.put(602, new WorkoutBase(
			R.string.wo_side_leg_raise,new int[]{R.drawable.wo_side_leg_raise_image_1,R.drawable.wo_side_leg_raise_image_2}            
			,new int[]{R.string.wo_side_leg_raise_desc_1,R.string.wo_side_leg_raise_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_hip 
			,R.drawable.icon_hip));
	workoutList.put(603, new WorkoutBase(
			R.string.wo_fire_hydrent_in_out,new int[]{R.drawable.wo_fire_hydrent_in_out_image_1,R.drawable.wo_fire_hydrent_in_out_image_2,R.drawable.wo_fire_hydrent_in_out_image_3}            
			,new int[]{R.string.wo_fire_hydrent_in_out_desc_1,R.string.wo_fire_hydrent_in_out_desc_2,R.string.wo_fire_hydrent_in_out_desc_3} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_hip
			,R.drawable.icon_hip));
	workoutList.put(604, new WorkoutBase(
			R.string.wo_clamshell,new int[]{R.drawable.wo_clamshell_image_1,R.drawable.wo_clamshell_image_2}
			,new int[]{R.string.wo_clamshell_desc_1,R.string.wo_clamshell_desc_2}
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_hip 
			,R.drawable.icon_hip));
	workoutList.put(605, new WorkoutBase(
			R.string.wo_single_leg_hip_raise,new int[]{R.drawable.wo_single_leg_hip_raise_image_1,R.drawable.wo_single_leg_hip_raise_image_2} 
			,new int[]{R.string.wo_single_leg_hip_raise_desc_1,R.string.wo_single_leg_hip_raise_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_hip
			,R.drawable.icon_hip));
	// The images are listed as image_2 then image_1, so display order follows array position, not
	// drawable number.
	workoutList.put(606, new WorkoutBase(
			R.string.wo_bird_dog,new int[]{R.drawable.wo_bird_dog_image_2,R.drawable.wo_bird_dog_image_1}
			,new int[]{R.string.wo_bird_dog_desc_1,R.string.wo_bird_dog_desc_2}
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_hip
			,R.drawable.icon_hip));

	workoutList.put(701, new WorkoutBase(
			R.string.wo_close_push_up,new int[]{R.drawable.wo_close_push_up_image_1,R.drawable.wo_close_push_up_image_2} 
			,new int[]{R.string.wo_close_push_up_desc_1,R.string.wo_close_push_up_desc_2} 
			,new int[]{0,R.string.wo_close_push_up_desc_2_a}
			,new Repeats(15, 7, 5)
			,R.string.wo_part_chest
			,R.drawable.icon_chest));
	workoutList.put(702, new WorkoutBase(
			R.string.wo_wide_push_up,new int[]{R.drawable.wo_wide_push_up_image_1,R.drawable.wo_wide_push_up_image_2} 
			,new int[]{R.string.wo_wide_push_up_desc_1,R.string.wo_wide_push_up_desc_2} 
			,new int[]{0,R.string.wo_wide_push_up_desc_2_a}
			,new Repeats(15, 7, 5)
			,R.string.wo_part_chest 
			,R.drawable.icon_chest));
	workoutList.put(703, new WorkoutBase(
			R.string.wo_bench_dip,new int[]{R.drawable.wo_bench_dip_image_1,R.drawable.wo_bench_dip_image_2}  
			,new int[]{R.string.wo_bench_dip_desc_1,R.string.wo_bench_dip_desc_2} 
			,new int[]{R.string.wo_bench_dip_desc_1_a,R.string.wo_bench_dip_desc_2_a}
			,new Repeats(15, 7, 5)
			,R.string.wo_part_chest
			,R.drawable.icon_chest));
	workoutList.put(704, new WorkoutBase(
			R.string.wo_push_up,new int[]{R.drawable.wo_push_up_image_1,R.drawable.wo_push_up_image_2}  
			,new int[]{R.string.wo_push_up_desc_1,R.string.wo_push_up_desc_2} 
			,new int[]{0,R.string.wo_push_up_desc_2_a}
			,new Repeats(15, 7, 5)
			,R.string.wo_part_chest 
			,R.drawable.icon_chest));
	workoutList.put(705, new WorkoutBase(
			R.string.wo_incline_push_up,new int[]{R.drawable.wo_incline_push_up_image_1,R.drawable.wo_incline_push_up_image_2}  
			,new int[]{R.string.wo_incline_push_up_desc_1,R.string.wo_incline_push_up_desc_2} 
			,new int[]{0,R.string.wo_incline_push_up_desc_2_a}
			,new Repeats(15, 7, 5)
			,R.string.wo_part_chest 
			,R.drawable.icon_chest));
	workoutList.put(706, new WorkoutBase(
			R.string.wo_modify_push_up,new int[]{R.drawable.wo_modify_push_up_image_1,R.drawable.wo_modify_push_up_image_2}  
			,new int[]{R.string.wo_modify_push_up_desc_1,R.string.wo_modify_push_up_desc_2} 
			,new int[]{0,R.string.wo_modify_push_up_desc_2_a}
			,new Repeats(15, 7, 5)
			,R.string.wo_part_chest 
			,R.drawable.icon_chest));

	workoutList.put(801, new WorkoutBase(
			R.string.wo_front_raise,new int[]{R.drawable.wo_front_raise_image_1,R.drawable.wo_front_raise_image_2} 
			,new int[]{R.string.wo_front_raise_desc_1,R.string.wo_front_raise_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_shoulder 
			,R.drawable.icon_shoulder));
	workoutList.put(802, new WorkoutBase(
			R.string.wo_dumbbell_press,new int[]{R.drawable.wo_dumbbell_press_image_1,R.drawable.wo_dumbbell_press_image_2} 
			,new int[]{R.string.wo_dumbbell_press_desc_1,R.string.wo_dumbbell_press_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_shoulder 
			,R.drawable.icon_shoulder));
	workoutList.put(803, new WorkoutBase(
			R.string.wo_leteral_raise,new int[]{R.drawable.wo_leteral_raise_image_1,R.drawable.wo_leteral_raise_image_2} 
			,new int[]{R.string.wo_leteral_raise_desc_1,R.string.wo_leteral_raise_desc_2} 
			,null
			,new Repeats(20, 15, 10)
			,R.string.wo_part_shoulder
			,R.drawable.icon_shoulder));

	// Images mirror as 1, 2, 3, 2, 1, and only the middle step has an extra string.
	workoutList.put(901, new WorkoutBase(
			R.string.wo_burpee_test,new int[]{R.drawable.wo_burpee_test_image_1,R.drawable.wo_burpee_test_image_2,R.drawable.wo_burpee_test_image_3,R.drawable.wo_burpee_test_image_2,R.drawable.wo_burpee_test_image_1} 
			,new int[]{R.string.wo_burpee_test_desc_1,R.string.wo_burpee_test_desc_2,R.string.wo_burpee_test_desc_3,R.string.wo_burpee_test_desc_4,R.string.wo_burpee_test_desc_5}
			,new int[]{0,0,R.string.wo_burpee_test_desc_3_a,0,0}
			,new Repeats(20, 15, 10)
			,R.string.wo_part_aerovic 
			,R.drawable.icon_aerovic));
	// The last two counts are equal, the only tie in this constructor apart from 109.
	workoutList.put(902, new WorkoutBase(
			R.string.wo_splint_jack,new int[]{R.drawable.wo_splint_jack_image_1,R.drawable.wo_splint_jack_image_2,R.drawable.wo_splint_jack_image_3} 
			,new int[]{R.string.wo_splint_jack_desc_1,R.string.wo_splint_jack_desc_2,R.string.wo_splint_jack_desc_3} 
			,new int[]{0,0,R.string.wo_splint_jack_desc_3_a}  
			,new Repeats(30, 20, 20)
			,R.string.wo_part_aerovic 
			,R.drawable.icon_aerovic));
	workoutList.put(903,new WorkoutBase(
			R.string.wo_arm_and_kneekick,new int[]{R.drawable.wo_arm_and_kneekick_image_1,R.drawable.wo_arm_and_kneekick_image_2} 
			,new int[]{R.string.wo_arm_and_kneekick_desc_1,R.string.wo_arm_and_kneekick_desc_2} 
			,null
			,new Repeats(20, 10, 7)
			,R.string.wo_part_aerovic 
			,R.drawable.icon_aerovic));
	// The image order is 2, 1, 3 while the descriptions stay in order 1, 2, 3.
	workoutList.put(904,new WorkoutBase(
			R.string.wo_mountain_climber,new int[]{R.drawable.wo_mountain_climber_image_2,R.drawable.wo_mountain_climber_image_1,R.drawable.wo_mountain_climber_image_3} 
			,new int[]{R.string.wo_mountain_climber_desc_1,R.string.wo_mountain_climber_desc_2,R.string.wo_mountain_climber_desc_3} 
			,null
			,new Repeats(20, 10, 7)
			,R.string.wo_part_aerovic
			,R.drawable.icon_aerovic));
	// The images cycle through image_1 three times to match five description steps.
	workoutList.put(905,new WorkoutBase(
			R.string.wo_jumping_jack,new int[]{R.drawable.wo_jumping_jack_image_1,R.drawable.wo_jumping_jack_image_3,R.drawable.wo_jumping_jack_image_1,R.drawable.wo_jumping_jack_image_2,R.drawable.wo_jumping_jack_image_1} 
			,new int[]{R.string.wo_jumping_jack_desc_1,R.string.wo_jumping_jack_desc_2,R.string.wo_jumping_jack_desc_3,R.string.wo_jumping_jack_desc_4,R.string.wo_jumping_jack_desc_5}
			,null 
			,new Repeats(20, 10, 7)
			,R.string.wo_part_aerovic
			,R.drawable.icon_aerovic));
	// 906 to 908 appear only in the level-1 row of the aerovic table, and 901 to 905 in its level-4
	// row (903 and 904 in its level-2 row too).
	workoutList.put(906, new WorkoutBase(
			R.string.wo_walking,new int[] {R.drawable.wo_slow_walk_image_1}
			,new int[]{R.string.wo_walking_desc_1}
			,null
			,new Repeats(30,25,20,Repeats.eType.MIN)
			,R.string.wo_part_aerovic 
			,R.drawable.icon_running));
	// Reuses wo_walking_desc_1, the same description string as 906. It has a MIN unit and counts
	// one step lower than 906.
	workoutList.put(907, new WorkoutBase(
			R.string.wo_walking_fast,new int[] {R.drawable.wo_fast_walking_image_1}
			,new int[]{R.string.wo_walking_desc_1} 
			,null
			,new Repeats(25,20,15,Repeats.eType.MIN)
			,R.string.wo_part_aerovic
			,R.drawable.icon_running));
	// The last MIN entry, with counts 20, 15, 10. It shares icon_running with 906 and 907, while
	// the other aerovic ids use icon_aerovic.
	workoutList.put(908, new WorkoutBase(
			R.string.wo_jogging,new int[] {R.drawable.wo_runnig_image_1}
			,new int[]{R.string.wo_jogging_desc_1} 
			,null
			,new Repeats(20,15,10,Repeats.eType.MIN)
			,R.string.wo_part_aerovic
			,R.drawable.icon_running));
	
}
	
}
