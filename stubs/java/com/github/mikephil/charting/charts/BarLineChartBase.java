// Stand-in for MPAndroidChart's BarLineChartBase: a view that holds the data it is given and draws
// it plainly (y grid lines with their values, a bottom border, x labels under their slots and the
// series drawn by the subclass), or the no-data text while it has no data. No touch, zoom or
// animation; style settings the plain drawing has no use for are accepted and ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    /** Only the bottom border is drawn. */
    public enum BorderPosition { BOTTOM }

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density = getResources().getDisplayMetrics().density;
    /** Plot area of the current drawing. */
    protected float plotLeft, plotTop, plotRight, plotBottom;

    private final XLabels xLabels = new XLabels();
    private final YLabels yLabels = new YLabels();
    private T data;
    private String noDataText = "No chart data available.";
    private boolean startAtZero = true;
    private boolean drawHorizontalGrid = true;
    private boolean drawBorder = true;
    private int gridColor = Color.LTGRAY;
    private float gridWidth = 1f;
    private float yMin, yMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the series of data inside the plot area, using xPos and yPos. */
    protected abstract void drawData(Canvas canvas, T data);

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** The data last set, or null while the chart shows its no-data text. */
    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** With false the y axis starts at the lowest value instead of 0. */
    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    public void setDrawHorizontalGrid(boolean enabled) {
        drawHorizontalGrid = enabled;
    }

    public void setDrawBorder(boolean enabled) {
        drawBorder = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /** Grid line width in dp. */
    public void setGridWidth(float width) {
        gridWidth = width;
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    /** No animation: the data is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setBorderPositions(BorderPosition[] positions) {
    }

    public void setDrawYValues(boolean enabled) {
    }

    public void setDescription(String description) {
    }

    public void setDrawVerticalGrid(boolean enabled) {
    }

    public void setDrawLegend(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    protected float slotWidth() {
        return (plotRight - plotLeft) / Math.max(data.getXVals().size(), 1);
    }

    /** Centre of the slot of an x index. */
    protected float xPos(int xIndex) {
        return plotLeft + (xIndex + 0.5f) * slotWidth();
    }

    protected float yPos(float val) {
        return plotBottom - (val - yMin) / (yMax - yMin) * (plotBottom - plotTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 10 * density;
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (data == null) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
            }
        }
        if (startAtZero || yMin > yMax)
            yMin = Math.min(yMin, 0);
        if (yMax <= yMin)
            yMax = yMin + 1;
        plotLeft = 4 * textSize;
        plotTop = textSize;
        plotRight = getWidth() - textSize;
        plotBottom = getHeight() - 2 * textSize;

        paint.setTextAlign(Paint.Align.RIGHT);
        int count = yLabels.getLabelCount();
        for (int i = 0; i < count; i++) {
            float val = yMin + (yMax - yMin) * i / Math.max(count - 1, 1);
            float y = yPos(val);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.valueOf(Math.round(val * 10) / 10f), plotLeft - textSize / 2, y + textSize / 3, paint);
            if (drawHorizontalGrid) {
                paint.setColor(gridColor);
                paint.setStrokeWidth(gridWidth * density);
                canvas.drawLine(plotLeft, y, plotRight, y, paint);
            }
        }

        // Every step-th label, so that labels of about 2.5 text sizes do not overlap.
        List<String> xVals = data.getXVals();
        int step = Math.max(1, (int) Math.ceil(xVals.size() * 2.5f * textSize / (plotRight - plotLeft)));
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i += step)
            canvas.drawText(xVals.get(i), xPos(i), plotBottom + 1.5f * textSize, paint);

        drawData(canvas, data);
        if (drawBorder) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(density);
            canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, paint);
        }
    }
}
