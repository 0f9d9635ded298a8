// Stand-in for MPAndroidChart's YLabels: how many y labels (and grid lines) the chart draws.
package com.github.mikephil.charting.utils;

public class YLabels {

    private int labelCount = 6;

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }
}
