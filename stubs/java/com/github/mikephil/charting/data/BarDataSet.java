// Stand-in for MPAndroidChart's BarDataSet: a bar series with the space between bars.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarDataSet extends DataSet<BarEntry> {

    private float barSpacePercent = 15f;

    public BarDataSet(ArrayList<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Share of each slot left empty beside its bar, in percent. */
    public void setBarSpacePercent(float percent) {
        barSpacePercent = percent;
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }

    /** Not drawn: the stand-in charts have no highlight. */
    public void setHighLightAlpha(int alpha) {
    }
}
