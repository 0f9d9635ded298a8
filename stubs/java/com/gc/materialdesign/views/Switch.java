// Stand-in for the MaterialDesign library's Switch: its background with a white knob, on the right
// when checked and on the left when not.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class Switch extends CheckView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 3f;
        float x = isCheck() ? getWidth() - getHeight() / 2f : getHeight() / 2f;
        canvas.drawCircle(x, getHeight() / 2f, radius, paint);
    }
}
