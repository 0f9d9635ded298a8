/*
 * Holds one day's round count, main-part code and array of workout codes, as given to the
 * constructor.
 */
package com.bririlin.dietplan.program;

public class DayPlan {

	private int mMainPart;
	
	private int circuit = 0;
	private int[] programs;
	
	public DayPlan(int round, int mainPart, int prog[]){
		this.circuit = round;
		this.programs = prog; 
		this.mMainPart = mainPart;
	}

	public int getRound() {
		return circuit;
	}

	public void setRound(int round) {
		this.circuit = round;
	}

	public int getMainPart() {
		return mMainPart;
	}

	/**
	 * Returns the same field as getRound.
	 */
	public int getCircuit() {
		return circuit;
	}

	public int[] getPrograms() {
		return programs;
	}

	public void setPrograms(int[]programs) {
		this.programs = programs;
	}
	
	@Override
	public String toString() {
		// Prints only the first two codes, so programs must hold at least two.
		return "Round: " + circuit + " Programs: " +programs[0] +" "+programs[1];
	}
}
