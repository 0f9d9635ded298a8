// Stand-in for MPAndroidChart's OnChartValueSelectedListener: told about selected values (the
// stand-in charts offer no selection, so it is never called).
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
