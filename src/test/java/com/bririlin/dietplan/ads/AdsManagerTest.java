/*
 * Checks that AdsManager.scheduleAds reports success and keeps the full-screen and workout ads
 * while the stub server offers them, and that it reports failure and clears them once the server
 * has none. The schedule helper turns the callback into a string, so one test can call it twice in
 * a row.
 */
package com.bririlin.dietplan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.network.NetCallback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The house ads AdsManager fetches. */
public class AdsManagerTest extends AppTestBase {

    private AdsManager ads;

    @Before
    public void adsManager() {
        ads = AdsManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs scheduleAds and gives the callback it got. */
    private String schedule() throws Exception {
        // Null means no callback yet; waitFor keeps going until onSuccess or onFail has stored its
        // word.
        final String[] answer = {null};
        ads.scheduleAds(new NetCallback() {
            public void onSuccess() { answer[0] = "success"; }
            public void onFail() { answer[0] = "fail"; }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void scheduleAdsKeepsWhatTheServerHas() throws Exception {
        assertEquals("success", schedule());
        assertTrue(ads.isFullAds());
        assertTrue(ads.isWorkoutAds());
        assertEquals("http://localhost:8377/img/ads_full.png", ads.getAdsFull().getFullImage());

        StubServer.noAds();
        // The second call runs on the same AdsManager instance, so these checks show that a failed
        // fetch drops the ads kept from the first one.
        assertEquals("fail", schedule());
        assertFalse(ads.isFullAds());
        assertFalse(ads.isWorkoutAds());
        assertNull(ads.getAdsFull());
    }
}
