// Stand-in for MPAndroidChart's LineChart: draws each line series as a line through its points,
// with a circle on each point when the series asks for them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(set.getLineWidth() * density);
            Entry prev = null;
            for (Entry e : set.getYVals()) {
                float x = xPos(e.getXIndex()), y = yPos(e.getVal());
                if (prev != null)
                    canvas.drawLine(xPos(prev.getXIndex()), yPos(prev.getVal()), x, y, paint);
                if (set.isDrawCirclesEnabled())
                    canvas.drawCircle(x, y, set.getCircleSize() * density, paint);
                prev = e;
            }
        }
    }
}
