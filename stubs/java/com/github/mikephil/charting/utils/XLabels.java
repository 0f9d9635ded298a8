// Stand-in for MPAndroidChart's XLabels: the stand-in charts always draw the x labels centred
// under their slot at the bottom, so these settings change nothing.
package com.github.mikephil.charting.utils;

public class XLabels {

    public enum XLabelPosition { BOTTOM }

    public void setPosition(XLabelPosition position) {
    }

    public void setCenterXLabelText(boolean enabled) {
    }
}
