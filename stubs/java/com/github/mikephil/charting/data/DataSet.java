// Stand-in for MPAndroidChart's DataSet: the entries of one series and their colours.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

public abstract class DataSet<T extends Entry> {

    private final ArrayList<T> yVals;
    private int[] colors = {Color.rgb(60, 140, 220)};

    public DataSet(ArrayList<T> yVals, String label) {
        this.yVals = yVals;
    }

    public ArrayList<T> getYVals() {
        return yVals;
    }

    /** Colours are reused in turn; the stand-in takes colour values (the context is not needed). */
    public void setColors(int[] colors, Context c) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
