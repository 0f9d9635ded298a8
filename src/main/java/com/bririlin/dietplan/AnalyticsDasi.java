package com.bririlin.dietplan;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: holds the one analytics tracker the screens send to.
 */
public class AnalyticsDasi extends Application {

    private Tracker mTracker;

    /**
     * Made on first use with the ga_tracking_id string, then shared.
     */
    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
