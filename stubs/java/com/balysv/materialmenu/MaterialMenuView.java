// Stand-in for material-menu's MaterialMenuView: draws a plain burger or back arrow, or a step
// between them, in the colour set; keeps the transformation offset behind the state.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuDrawable.AnimationState;
import com.balysv.materialmenu.MaterialMenuDrawable.IconState;

public class MaterialMenuView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;

    public MaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setState(IconState state) {
        offset = state == IconState.ARROW ? 1f : 0f;
        invalidate();
    }

    /** ARROW while the offset is nearer 1 than 0 or 2, else BURGER. */
    public IconState getState() {
        return Math.abs(offset - 1f) < 0.5f ? IconState.ARROW : IconState.BURGER;
    }

    public void setTransformationOffset(AnimationState animationState, float offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // p: 0 burger, 1 arrow. The outer bars turn into the arrow's head, meeting the middle bar's
        // left end.
        float p = offset <= 1f ? offset : 2f - offset;
        float size = Math.min(getWidth(), getHeight()) * 0.5f;
        float l = (getWidth() - size) / 2, r = l + size, c = l + size / 2;
        float m = getHeight() / 2f, t = m - size / 3, b = m + size / 3;
        canvas.drawLine(l, m, r, m, paint);
        canvas.drawLine(l, t + (m - t) * p, r - (r - c) * p, t, paint);
        canvas.drawLine(l, b - (b - m) * p, r - (r - c) * p, b, paint);
    }
}
