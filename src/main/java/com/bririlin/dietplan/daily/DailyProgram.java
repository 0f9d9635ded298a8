/*
 * Holds one plan day's settings through chained setters that each return this, and counts that
 * day's workouts and cleared workouts.
 */
package com.bririlin.dietplan.daily;

import android.widget.LinearLayout;

public class DailyProgram {
	private int mPlanDay;
	
	private boolean mIsToday;
	private LinearLayout mParent;
	/**
	 * Circuit starts at 1, so a day whose circuit is never set counts as one circuit.
	 */
	private int mCircuit = 1;
	private int mWorkoutCount = 0;
	private int mWorkoutClear = 0;
	
	// getter
	public int getWorkoutCount() {
		return mWorkoutCount;
	}
	public int getWorkoutClear() {
		return mWorkoutClear;
	}
	
	
	public void upWorkoutCount(){
		mWorkoutCount++;
	}
	
	public void upClearCount(){
		mWorkoutClear++;
	}
	
	/**
	 * There is no lower bound, so calling this more often than upClearCount drives the count below
	 * zero.
	 */
	public void downClearCount(){
		mWorkoutClear--;
	}
	
	public DailyProgram() {
	}
	
	public DailyProgram setParent(LinearLayout parent) {
		mParent = parent;
		return this;
	}
	
	public DailyProgram setPlanDay(int planDay) {
		mPlanDay = planDay;
		return this;
	}
	
	public DailyProgram setToday(boolean today) {
		mIsToday = today;
		return this;
	}

	public int getPlanDay() {
		return mPlanDay;
	}
	
	public LinearLayout getParent() {
		return mParent;
	}
	
	public boolean isToday() {
		return mIsToday;
	}
	
	public boolean getState(int step){
		return false;
	}
	public void setState(int step, boolean check) {

	}
	public int getCircuit() {
		return mCircuit;
	}
	
	public DailyProgram setCircuit(int circuit) {
		mCircuit = circuit;
		return this;
	}

}
