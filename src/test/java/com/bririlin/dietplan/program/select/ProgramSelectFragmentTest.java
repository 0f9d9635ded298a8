/*
 * Robolectric tests of the program list at fragment position 1. Choosing a program through its
 * preview dialog stores it, leaves wizard mode, opens the daily screen and uploads the choice to
 * the stub server. An empty profile gets an alert leading to BmiFragment. An activity recreated
 * before generation ends drops the choice. The weight goal is shown on the summary row.
 * programList builds a fresh TopActivity and drains the main looper, so the list is filled before
 * it is read. Profile setup, text lookup, screen lookup and alert acceptance come from
 * MainScreenTest helpers.
 */
package com.bririlin.dietplan.program.select;

import static com.bririlin.dietplan.MainScreenTest.accept;
import static com.bririlin.dietplan.MainScreenTest.screen;
import static com.bririlin.dietplan.MainScreenTest.text;
import static com.bririlin.dietplan.MainScreenTest.withProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.bmi.BmiFragment;
import com.bririlin.dietplan.daily.DailyProgramFragment;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.program.P;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.StubServer;

public class ProgramSelectFragmentTest extends AppTestBase {

    /** A new TopActivity moved on to the program list; gives the list. */
    private static ViewGroup programList() {
        TopActivity activity = Robolectric.setupActivity(TopActivity.class);
        activity.setFragment(1);
        // Idling runs the work the fragment switch posted; without it the list view may be missing
        // or empty.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) activity.findViewById(R.id.lv_program_list);
    }

    @Test
    public void choosingAProgramStoresItAndOpensTheDailyScreen() throws Exception {
        Persistence p = withProfile(signedIn());
        // ticks an earlier program left for its first day
        p.setTodayPlan(0);
        p.setClear(0, true, true);
        ViewGroup list = programList();
        TopActivity activity = (TopActivity) list.getContext();
        // Each program row is followed by a divider, so eight programs give 16 children and row 0
        // is the summary with BMI and weight.
        assertEquals(16, list.getChildCount()); // eight programs, each with its divider
        // The profile that withProfile sets gives a BMI of 22.9 and a weight of 70.0 on the
        // summary row.
        assertEquals("22.9", text(list.getChildAt(0), R.id.tv_program_select_bmi_value));
        assertEquals("70.0", text(list.getChildAt(0), R.id.tv_program_select_weight_value));

        // Child 2 * 2 is the program row at index 2, which is 15 min, because each program takes
        // two children.
        list.getChildAt(2 * 2).performClick(); // 15 min
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.pg_title_15min), text(preview.getWindow().getDecorView(), R.id.tv_workout_guide_bar));
        preview.findViewById(R.id.bt_program_preview_confirm).performClick();
        // Idling with a three-second clock advance lets delayed generation work finish before the
        // screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(DailyProgramFragment.class, screen(activity));
        assertTrue(text(activity, R.id.tv_daily_count_value).startsWith("0/"));
        assertFalse(p.isWizardMode());
        assertEquals(P.PR_15MIN, p.getProgramType());
        assertEquals(0x2000, p.getProgramBmi());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The start day is compared by date only, so it must be the day the test runs.
        assertEquals(day.format(new Date()), day.format(p.getStartDay()));
        // The program upload is asynchronous, so the test polls until the stub account has one.
        waitFor(() -> StubServer.accounts().get(0).program != null);
        JsonObject program = StubServer.accounts().get(0).program;
        assertEquals(P.PR_15MIN, program.get("program").getAsInt());
        assertEquals(0x2000, program.get("bmi").getAsInt());
    }

    @Test
    public void anEmptyProfileGivesTheAlert() throws Exception {
        // Signed in but without withProfile, the profile is empty.
        signedIn();
        ViewGroup list = programList();
        list.getChildAt(0).performClick();
        // accept confirms the alert with this message and gives the screen it leads to.
        assertEquals(BmiFragment.class, accept((TopActivity) list.getContext(), R.string.alert_program_empty));
    }

    @Test
    public void aScreenMadeAnewDuringGenerationDropsIt() throws Exception {
        Persistence p = withProfile(signedIn());
        // A controller is kept so the activity can be recreated while generation is still pending.
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        controller.get().setFragment(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) controller.get().findViewById(R.id.lv_program_list)).getChildAt(2 * 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_program_preview_confirm).performClick();

        // The recreate comes before the three seconds pass, so the confirm's pending work meets a
        // new activity.
        controller.recreate(); // as on rotation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The new activity stays on the program list and wizard mode stays on, so nothing was
        // stored.
        assertEquals(ProgramSelectFragment.class, screen(controller.get()));
        assertTrue(p.isWizardMode());
    }

    @Test
    public void theGoalTakesTheClassOfEachMonth() throws Exception {
        withProfile(signedIn()).setWeight(80); // overweight: 5% the first month, then healthy: 3%
        // The goal is read from the summary row, child 0.
        assertEquals("71.5", text(programList().getChildAt(0), R.id.tv_program_select_weight_goal_value));
    }
}
