/*
 * Checks which dialog TopActivity opens at launch: a rating request on launches 5 to 9, and
 * otherwise the full-screen ad once a day, provided ads have been fetched. Each launch stores its
 * own access count first, so no launch depends on the count an earlier one left behind.
 */
package com.bririlin.dietplan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.bririlin.dietplan.ads.AdsDialog;
import com.bririlin.dietplan.ads.AdsManager;
import com.bririlin.dietplan.network.NetCallback;
import com.bririlin.dietplan.persistence.Persistence;
import com.gc.materialdesign.widgets.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** What TopActivity.onStart opens, 100 ms after the launch. */
public class LaunchDialogsTest extends AppTestBase {

    private Persistence p;

    @Before
    public void persistence() {
        p = Persistence.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts TopActivity as launch n and lets its onStart check run. */
    private ActivityController<TopActivity> launch(int n) {
        p.setAccessCount(n - 1);
        ActivityController<TopActivity> c = Robolectric.buildActivity(TopActivity.class).setup();
        // Lets the check that onStart delays by 100 ms run before the test looks for a dialog.
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return c;
    }

    @Test
    public void launchesFiveToNineAskForARating() {
        launch(4);
        launch(10);
        // No ads are fetched in this test, so launches outside 5 to 9 open no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        launch(5);
        Dialog later = (Dialog) ShadowDialog.getLatestDialog();
        later.getButtonCancel().performClick();
        assertFalse(later.isShowing());
        // Choosing later resets the stored count to 0. Accepting, further down, sets it to 99 and
        // opens the store page.
        assertEquals(0, p.getAccessCount());

        TopActivity top = launch(9).get();
        ((Dialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        assertEquals("market://details?id=com.bririlin.dietplan",
                shadowOf(top).getNextStartedActivity().getDataString());
        assertEquals(99, p.getAccessCount());
    }

    @Test
    public void otherLaunchesShowTheFullAdOnceADay() throws Exception {
        final boolean[] fetched = {false};
        AdsManager.getInstance(RuntimeEnvironment.getApplication()).scheduleAds(new NetCallback() {
            public void onSuccess() { fetched[0] = true; }
            public void onFail() { }
        });
        // The ad dialog needs the fetched ads, so the test waits until scheduleAds reports success
        // before launching.
        waitFor(() -> fetched[0]);

        ActivityController<TopActivity> c = launch(1);
        AdsDialog ad = (AdsDialog) ShadowDialog.getLatestDialog();
        final ImageView image = (ImageView) ad.findViewById(R.id.iv_ads_full_image);
        // The image loads from the StubServer asynchronously, so the click is tested only once the
        // image has a drawable.
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        assertEquals("http://localhost:8377/img/ads_full.png",
                shadowOf(c.get()).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.iv_ads_full_close).performClick();
        assertFalse(ad.isShowing());

        // Back on the screen the same day: no second ad, while the workout guide keeps its ad.
        c.stop().start();
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // The same dialog is still the latest, which shows that the restart opened no new one.
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertTrue(AdsManager.getInstance(c.get()).isFullAds());
    }
}
