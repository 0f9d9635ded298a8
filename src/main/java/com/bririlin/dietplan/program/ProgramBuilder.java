package com.bririlin.dietplan.program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the program of a P.PR_ type into one DayPlan a day for a BMI class. Each exercise code of
 * a day becomes a workout id of ProgramWorkoutIndex; every code keeps its own count through the
 * whole program, so a code met again gives the next workout of its table.
 */
public class ProgramBuilder {

    private ProgramBase mProgram;
    private int mBmiClass;
    private List<DayPlan> mDays = new ArrayList<DayPlan>();

    public ProgramBuilder(int type, int bmiClass) {
        mBmiClass = bmiClass;
        switch (type) {
            case P.PR_CUSTOM: mProgram = new ProgramCustom(); break;
            case P.PR_15MIN: mProgram = new Program15Min(); break;
            case P.PR_SHORTEST: mProgram = new ProgramShortTerm(); break;
            case P.PR_WEDDING_M: mProgram = new ProgramWeddingReadyForMan(); break;
            case P.PR_WEDDING_F: mProgram = new ProgramWeddingReadyForWoman(); break;
            case P.PR_BEACH_M: mProgram = new ProgramBeachReadyForMan(); break;
            case P.PR_BEACH_F: mProgram = new ProgramBeachReadyForWoman(); break;
            case P.PR_CUSTOM_RUN: mProgram = new ProgramCustomWithRun(); break;
        }
    }

    /**
     * Builds every day anew.
     */
    public void build() {
        ProgramWorkoutIndex index = ProgramWorkoutIndex.getInstance();
        Map<Integer, Integer> used = new HashMap<Integer, Integer>();
        mDays.clear();
        for (int day = 0; day < mProgram.getTotalDays(); day++) {
            int[] codes = mProgram.getProgram(day, mBmiClass);
            int[] ids = new int[codes.length];
            for (int i = 0; i < codes.length; i++) {
                Integer n = used.get(codes[i]);
                n = (n == null) ? 0 : n;
                ids[i] = index.getWorkoutIndex(codes[i], n);
                used.put(codes[i], n + 1);
            }
            mDays.add(new DayPlan(mProgram.getCircuit(day, mBmiClass), mProgram.getMainPart(day), ids));
        }
    }

    /**
     * Valid after build, for day 0 to getTotalDays() - 1.
     */
    public DayPlan getDayProgram(int day) {
        return mDays.get(day);
    }

    public int getTotalDays() {
        return mProgram.getTotalDays();
    }
}
