/*
 * Lazily created process-wide holder that keeps the currently selected ProgramBuilder and a
 * ProgramWorkoutIndex fetched once when the holder is first built.
 */
package com.bririlin.dietplan.program;

public class ProgramStatic {

    private static ProgramStatic instance;
    private ProgramBuilder mProgramBuilder;
    private ProgramWorkoutIndex mProgramWorkoutIndex;

    public static ProgramStatic getInstance() {
        if (instance == null)
            instance = new ProgramStatic();
        return instance;
    }

    private ProgramStatic() {
        mProgramWorkoutIndex = ProgramWorkoutIndex.getInstance();
    }

    public void setProgram(ProgramBuilder program) {
        mProgramBuilder = program;
    }

    /**
     * Null until setProgram has been called.
     */
    public ProgramBuilder getProgram() {
        return mProgramBuilder;
    }

    public ProgramWorkoutIndex getProgramWorkoutIndex() {
        return mProgramWorkoutIndex;
    }
}
