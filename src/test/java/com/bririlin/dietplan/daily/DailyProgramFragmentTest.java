/*
 * Tests the daily program screen of TopActivity: which plan day it shows, the workout rows and
 * their tick counter, and the guide dialog a row opens. It also covers the alerts for a missing
 * profile, a missing program or an ended program, and the day difference across a clock change.
 * started prepares Persistence for a running program, and plan rebuilds the same program with
 * ProgramBuilder, so the expected rows come from the plan and not from the screen. Tests that need
 * the server side wait on the progress the stub server stores.
 */
package com.bririlin.dietplan.daily;

import static com.bririlin.dietplan.MainScreenTest.tap;
import static com.bririlin.dietplan.MainScreenTest.text;
import static com.bririlin.dietplan.MainScreenTest.withProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.MainScreenTest;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.bmi.BmiFragment;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.program.DayPlan;
import com.bririlin.dietplan.program.P;
import com.bririlin.dietplan.program.ProgramBuilder;
import com.bririlin.dietplan.program.ProgramWorkoutIndex;
import com.bririlin.dietplan.program.WorkoutBase;
import com.bririlin.dietplan.program.select.ProgramSelectFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import stubserver.StubServer;

public class DailyProgramFragmentTest extends AppTestBase {

    private static final ProgramWorkoutIndex INDEX = ProgramWorkoutIndex.getInstance();

    /** A profile and the custom program (healthy) started daysAgo, out of wizard mode. */
    private static void started(Persistence p, int daysAgo) {
        // P.PR_CUSTOM with class 0x2000 must match what plan uses below, or the expected rows
        // would come from another program.
        withProfile(p).setProgramType(P.PR_CUSTOM);
        p.setProgramBmi(0x2000);
        Calendar start = Calendar.getInstance();
        // Starting daysAgo days back makes today plan index daysAgo, shown one-based: two days
        // back shows day 3.
        start.add(Calendar.DATE, -daysAgo);
        p.setStartDay(start.getTime());
        p.setWizardMode(false);
    }

    private static DayPlan plan(int day) {
        ProgramBuilder builder = new ProgramBuilder(P.PR_CUSTOM, 0x2000);
        builder.build();
        return builder.getDayProgram(day);
    }

    /** The workout names of a day panel, in order. */
    private static List<String> rows(TopActivity activity, int panel) {
        ViewGroup parent = (ViewGroup) activity.findViewById(panel);
        List<String> rows = new ArrayList<>();
        // Only children holding a workout name view are read, so other views placed in the panel
        // are skipped.
        for (int i = 0; i < parent.getChildCount(); i++)
            if (parent.getChildAt(i).findViewById(R.id.tv_daily_program_name) != null)
                rows.add(text(parent.getChildAt(i), R.id.tv_daily_program_name));
        return rows;
    }

    @Test
    public void showsThePlanDayAndCountsTicks() throws Exception {
        Persistence p = signedIn();
        started(p, 2);
        TopActivity activity = Robolectric.setupActivity(TopActivity.class);
        // Started two days ago, the screen is on plan index 2 and shows it as day 3.
        assertEquals("3", text(activity, R.id.tv_daily_day_value));

        // aerobic codes once, then the others in each circuit
        DayPlan plan = plan(2);
        List<String> expected = new ArrayList<>();
        // Pass c = −1 takes the codes above 900 once; each later pass takes the rest, once per
        // circuit. With circuit 2 and programs {5, 901, 7} the rows are 901, 5, 7, 5, 7.
        for (int c = -1; c < plan.getCircuit(); c++)
            for (int id : plan.getPrograms())
                if ((c < 0) == (id > 900))
                    expected.add(activity.getString(INDEX.getWorkout(id).getName()));
        assertEquals(expected, rows(activity, R.id.layout_entry_point_workout));
        // n counts every row, repeats from the circuits included, and the counter reads 0/n before
        // any tick.
        int n = expected.size();
        assertEquals("0/" + n, text(activity, R.id.tv_daily_count_value));

        // the screen posts the day's progress (0 cleared) when it opens: let it arrive first, so
        // the tick's post is the last one the server keeps
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> StubServer.accounts().get(0).progress.containsKey(today));
        // Ticks the first row on today's panel.
        activity.findViewById(R.id.civ_check).performClick();
        assertEquals("1/" + n, text(activity, R.id.tv_daily_count_value));
        assertTrue(p.isClear(0, true));
        // Integer division: with n = 6 the expected clear is 16.
        assertEquals(100 / n, p.getClearLogs().get(0).getClear(), 0f);
        waitFor(() -> {
            JsonObject progress = StubServer.accounts().get(0).progress.get(today);
            return progress != null && progress.get("clearworkout").getAsInt() == 1;
        });

        // Plan day 2 is yesterday's panel; today's panel is hidden, and the counter shows
        // yesterday's rows with nothing ticked.
        tap(activity, R.id.btn_move_prev);
        assertEquals("2", text(activity, R.id.tv_daily_day_value));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_entry_point_workout).getVisibility());
        assertEquals("0/" + rows(activity, R.id.layout_entry_point_workout_yesterday).size(),
                text(activity, R.id.tv_daily_count_value));
        tap(activity, R.id.btn_move_next);
        assertEquals("3", text(activity, R.id.tv_daily_day_value));
        // Coming back shows today's tick again, so the tick survived the move between days.
        assertEquals("1/" + n, text(activity, R.id.tv_daily_count_value));
    }

    @Test
    public void aWorkoutRowOpensItsGuide() throws Exception {
        started(signedIn(), 0);
        TopActivity activity = Robolectric.setupActivity(TopActivity.class);
        // Clicks the first row's ripple layout; the guide it opens is for plan(0)'s first program.
        activity.findViewById(R.id.layout_ripple_daily).performClick();
        WorkoutGuideDialog guide = (WorkoutGuideDialog) ShadowDialog.getLatestDialog();
        // The dialog fills its views from posted work, so the looper runs before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        WorkoutBase workout = INDEX.getWorkout(plan(0).getPrograms()[0]);
        View root = guide.getWindow().getDecorView();
        assertEquals(activity.getString(workout.getName()), text(root, R.id.tv_workout_guide_name));
        // The repeat count is looked up for class 0x2000, the class started sets.
        assertEquals(String.valueOf(workout.getRepeats().getRepeat(0x2000)), text(root, R.id.tv_workout_guide_rpts_value));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(workout.getStepCount(), pager.getAdapter().getCount());
        // swiping through; the pager holds the page shown and its neighbours
        Set<String> steps = new HashSet<>(), pages = new HashSet<>();
        // Only the current page and its neighbours exist as children, so the texts are gathered
        // step by step and compared as sets, which ignores order and repeats.
        for (int step = 0; step < workout.getStepCount(); step++) {
            steps.add(activity.getString(workout.getDescriptionID(step)));
            pager.setCurrentItem(step, false);
            for (int i = 0; i < pager.getChildCount(); i++)
                pages.add(text(pager.getChildAt(i), R.id.tv_workout_detail_description));
        }
        assertEquals(steps, pages);
    }

    @Test
    public void dialogsForNoProfileNoProgramAndAnEndedProgram() throws Exception {
        Persistence p = signedIn();
        assertEquals(BmiFragment.class, accept(R.string.alert_program_empty));
        withProfile(p);
        assertEquals(ProgramSelectFragment.class, accept(R.string.alert_program_select));
        // Starting 84 days back puts today at index 84, one past the last day, index 83.
        started(p, 84); // the custom program has 84 days
        assertEquals(ProgramSelectFragment.class, accept(R.string.alert_program_end));
    }

    /** A new TopActivity opens the daily screen; its alert accepted, gives the screen then. */
    private static Class<?> accept(int message) {
        TopActivity activity = Robolectric.setupActivity(TopActivity.class);
        // Index 2 opens the daily screen; the shared helper checks and accepts the alert it shows.
        activity.setFragment(2);
        shadowOf(Looper.getMainLooper()).idle();
        return MainScreenTest.accept(activity, message);
    }

    @Test
    public void theDayCountHoldsAcrossADaylightSavingChange() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A fixed zone with daylight saving makes the result independent of the machine's zone;
        // the finally block restores the default for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // The two noon times span the night the clocks go forward, 47 hours apart, so counting
            // whole 24-hour spans would give 1; the expected 2 is the difference in calendar days.
            SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // clocks go forward on 2026-03-08
            assertEquals(2, new DailyProgramFragment().diffOfDate(at.parse("2026-03-07 12:00"), at.parse("2026-03-09 12:00")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
