// Stand-in for MPAndroidChart's ChartData: the x labels and the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final ArrayList<String> xVals;
    private final ArrayList<T> dataSets;

    public ChartData(ArrayList<String> xVals, ArrayList<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public ArrayList<T> getDataSets() {
        return dataSets;
    }
}
