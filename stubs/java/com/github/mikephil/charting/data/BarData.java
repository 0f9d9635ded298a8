// Stand-in for MPAndroidChart's BarData: x labels and one bar series.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class BarData extends ChartData<BarDataSet> {

    public BarData(ArrayList<String> xVals, BarDataSet dataSet) {
        super(xVals, new ArrayList<>(Collections.singletonList(dataSet)));
    }
}
