// Stand-in for MPAndroidChart's BarChart: draws each bar entry as a plain bar in its x slot, coloured
// by the series' colours in turn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        for (BarDataSet set : data.getDataSets()) {
            float half = slotWidth() * (1 - set.getBarSpacePercent() / 100f) / 2;
            for (int i = 0; i < set.getYVals().size(); i++) {
                BarEntry e = set.getYVals().get(i);
                float x = xPos(e.getXIndex());
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - half, yPos(e.getVal()), x + half, plotBottom, paint);
            }
        }
    }

    /**
     * Ignored here, unlike MPAndroidChart, which then draws a shadow behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void set3DEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setValueDigits(int digits) {
    }
}
