// Stand-in for Google Analytics' Tracker: takes the screen name and the hits; nothing leaves the
// device.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }

    /** Nothing is collected by the stand-in. */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }
}
