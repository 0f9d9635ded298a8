// Stand-in for the MaterialDesign library's CheckBox: a square box, filled when checked.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CheckBox extends CheckView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = Math.min(getWidth(), getHeight()) / 4f;
        float x = getWidth() / 2f, y = getHeight() / 2f;
        // Checked shows as a filled square here, not the library's animated check mark.
        paint.setStyle(isCheck() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawRect(x - half, y - half, x + half, y + half, paint);
    }
}
