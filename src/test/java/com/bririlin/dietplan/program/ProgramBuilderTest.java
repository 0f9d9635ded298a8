/*
 * Plain JUnit tests, with no Android runtime, of ProgramBuilder, ProgramWorkoutIndex and
 * Program15Min. The main test builds each program type from PR_CUSTOM to PR_CUSTOM_RUN for eight
 * BMI class masks. For every day it checks that the workout list is not empty, the circuit is from
 * 1 to 5, the main part is one that PARTS lists, and each workout id resolves to a workout with a
 * positive repeat count for that class. The other tests check that a repeated code resolves to a
 * different id, the index rows per level, and the first-day circuit count per class.
 */
package com.bririlin.dietplan.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
public class ProgramBuilderTest {

    /** Body-part masks the daily screen has an image for. */
    private static final int[] PARTS = {P.PT_ABS, P.PT_ABS_SHOULDER, P.PT_ABS_HIP, P.PT_ABS_LOWER, P.PT_BACK,
            P.PT_BACK_SHOULDER, P.PT_BACK_HIP, P.PT_BACK_LOWER, P.PT_CHEST, P.PT_CHEST_SHOULDER, P.PT_CHEST_BACK,
            P.PT_CHEST_HIP, P.PT_CHEST_CORE, P.PT_CHEST_LOWER, P.PT_SHOULDER, P.PT_CORE, P.PT_CORE_LOWER, P.PT_HIP,
            P.PT_LOWER, P.PT_AEROVIC, P.PT_BODY};

    @Test
    public void everyProgramGivesAWorkableDayForEveryClass() {
        ProgramWorkoutIndex index = ProgramWorkoutIndex.getInstance();
        int[] classes = {0x1000, 0x1004, 0x2000, 0x4000, 0x8000, 0x8001, 0x8002, 0x8004};
        // The loop relies on the program type constants being consecutive integers from PR_CUSTOM
        // to PR_CUSTOM_RUN.
        for (int type = P.PR_CUSTOM; type <= P.PR_CUSTOM_RUN; type++) {
            for (int bmiClass : classes) {
                ProgramBuilder builder = new ProgramBuilder(type, bmiClass);
                // build must run before getTotalDays and getDayProgram give anything to check.
                builder.build();
                // This label names the failing combination in assertion messages; for example,
                // class 0x8001 prints as "8001".
                String at = "type " + type + " class " + Integer.toHexString(bmiClass);
                for (int day = 0; day < builder.getTotalDays(); day++) {
                    DayPlan plan = builder.getDayProgram(day);
                    int[] ids = plan.getPrograms();
                    assertTrue(at + " day " + day, ids.length > 0 && plan.getCircuit() >= 1 && plan.getCircuit() <= 5);
                    assertTrue(at + " day " + day, Arrays.stream(PARTS).anyMatch(p -> p == plan.getMainPart()));
                    for (int id : ids) {
                        WorkoutBase workout = index.getWorkout(id);
                        assertNotNull(at + " day " + day + " id " + id, workout);
                        // The repeat is read for the same class the program was built with, so a
                        // workout with no repeats for that class fails here.
                        assertTrue(at + " id " + id, workout.getRepeats().getRepeat(bmiClass) > 0);
                    }
                }
            }
        }
    }

    @Test
    public void aRepeatedCodeGivesTheNextWorkout() {
        // 15 min, day 0: {SQ_M, SQ_M, LU_M}
        ProgramBuilder builder = new ProgramBuilder(P.PR_15MIN, 0x2000);
        builder.build();
        int[] ids = builder.getDayProgram(0).getPrograms();
        // Both slots hold the code SQ_M, yet they resolve to different workout ids.
        assertNotEquals(ids[0], ids[1]);
    }

    @Test
    public void eachLevelTakesItsOwnRow() {
        ProgramWorkoutIndex index = ProgramWorkoutIndex.getInstance();
        // Each level of the same code resolves to its own index at position 0: 101, 104 and 106.
        assertEquals(101, index.getWorkoutIndex(P.SQ_L, 0));
        assertEquals(104, index.getWorkoutIndex(P.SQ_M, 0));
        assertEquals(106, index.getWorkoutIndex(P.SQ_H, 0));
        assertNotNull(index.getWorkout(index.getWorkoutIndex(P.AE_M, 0)));
    }

    @Test
    public void heavierBodyTypesStartWithOneRound() {
        Program15Min program = new Program15Min();
        // On day 0, class 0x2000 gets two rounds, while 0x4000 and 0x8000 get one.
        assertEquals(2, program.getCircuit(0, 0x2000));
        assertEquals(1, program.getCircuit(0, 0x4000));
        assertEquals(1, program.getCircuit(0, 0x8000));
    }
}
