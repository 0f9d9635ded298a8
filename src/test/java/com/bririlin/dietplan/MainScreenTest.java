/*
 * Drives the main TopActivity under Robolectric: its drawer, the screen each drawer row or
 * setFragment index opens, Back, and recreation. The public static helpers here (profile values,
 * text lookup, tap, current screen, alert acceptance) are imported by the other screen tests, so
 * changing what they do changes those tests too. Each helper that clicks drains the main looper
 * afterwards, because the fragment swaps and dialog handlers run as posted work, not inside the
 * click.
 */
package com.bririlin.dietplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlin.dietplan.bmi.BmiFragment;
import com.bririlin.dietplan.chart.RecordsFragment;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.program.select.ProgramSelectFragment;
import com.bririlin.dietplan.settings.SettingsFragment;
import com.gc.materialdesign.widgets.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MainScreenTest extends AppTestBase {

    /**
     * Sets age 30, height 175 and weight 70, which BmiFragmentTest shows to be BMI 22.9, and
     * returns the same instance so a setter can be chained; DailyProgramFragmentTest relies on
     * this alone to get past the empty-profile alert.
     */
    public static Persistence withProfile(Persistence p) {
        p.setAge(30);
        p.setHeight(175);
        p.setWeight(70);
        return p;
    }

    /**
     * Works for any TextView subclass, EditText included; a missing id gives a
     * NullPointerException and a view of another kind a ClassCastException, either of which fails
     * the test.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so views in the drawer and the action bar are found as well as
     * the fragment's.
     */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap, then the looper runs (ButterKnife takes the next tap only after that). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The class of whatever fragment sits in fragment_container; if none has been placed yet, the
     * lookup returns null and getClass throws.
     */
    public static Class<?> screen(TopActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass();
    }

    /** Checks the alert shown last, accepts it and gives the screen shown then. */
    public static Class<?> accept(TopActivity activity, int message) {
        // Assumes the latest dialog is the material-design Dialog; a plain AlertDialog here would
        // make the cast fail.
        Dialog alert = (Dialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(message), alert.getMessageTextView().getText().toString());
        alert.getButtonAccept().performClick();
        // Accepting posts the navigation, so the looper is drained before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen(activity);
    }

    /** Robolectric draws nothing by itself; drawing the window each frame lets the drawer slide. */
    private static void frames(Activity activity) {
        // The 480×800 bitmap is only a drawing target; 40 frames of 16 ms give 640 ms of animation
        // time, enough for the drawer to finish sliding.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * The tall h800dp screen lets every drawer row fit: ListView creates child views only for rows
     * that are visible, and the child-count check below depends on all of them existing.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void drawerListsTheScreensAndOpensThem() throws Exception {
        signedIn();
        TopActivity activity = Robolectric.setupActivity(TopActivity.class);
        // wizard mode (nothing chosen yet) starts at BMI
        assertEquals(BmiFragment.class, screen(activity));
        assertEquals("BMI", text(activity, R.id.actionbar_title));
        assertEquals("Kim", text(activity, R.id.tv_menu_username));
        assertEquals("kim@example.com", text(activity, R.id.tv_menu_useremail));

        // the menu button toggles the drawer
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Three clicks starting from closed give open, closed, open, leaving the drawer open for
        // the row checks.
        for (boolean open : new boolean[]{true, false, true}) {
            activity.findViewById(R.id.action_bar_menu).performClick();
            frames(activity);
            assertEquals(open, drawer.isDrawerOpen(Gravity.LEFT));
        }

        ListView list = (ListView) activity.findViewById(R.id.navdrawer_list);
        String[] titles = activity.getResources().getStringArray(R.array.menu_l2);
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], text(list.getChildAt(i), R.id.tv_menu_title));

        // Row 1 is the second menu_l2 title; clicking it must show program selection, put that
        // title in the action bar and close the drawer completely, not merely start closing it.
        list.getChildAt(1).performClick();
        frames(activity);
        assertEquals(ProgramSelectFragment.class, screen(activity));
        assertEquals(titles[1], text(activity, R.id.actionbar_title));
        assertFalse(drawer.isDrawerVisible(Gravity.LEFT));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void backAndRecreationFollowTheScreenShown() throws Exception {
        signedIn();
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        TopActivity activity = controller.get();
        // a drawer row given to another entry opens that entry
        ListView list = (ListView) activity.findViewById(R.id.navdrawer_list);
        // Binding entry 3 into row 0's view recycles it the way ListView does; the click opens
        // Settings, so a row acts on the entry last bound to it, not on its original position.
        list.getAdapter().getView(3, list.getChildAt(0), list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsFragment.class, screen(activity));

        // Back from Records shows Settings, and Records opens again
        activity.setFragment(4);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsFragment.class, screen(activity));
        // Index 4 works again after Back has popped Records.
        activity.setFragment(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecordsFragment.class, screen(activity));

        // made anew (as on rotation) on the wizard's first screen, Back still ends the app
        activity.onBackPressed();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        assertEquals(BmiFragment.class, screen(controller.get()));
        // At that first screen Back must finish the activity even after recreation has restored
        // the fragment.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
