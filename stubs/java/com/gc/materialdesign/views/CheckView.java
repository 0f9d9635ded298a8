// Part of the stand-ins for the MaterialDesign library's CheckBox and Switch: the checked state
// they share. setChecked never calls the listener; a tap toggles the state and then calls it.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

abstract class CheckView extends View {

    public interface OnCheckListener {
        void onCheck(boolean check);
    }

    private boolean check;
    private OnCheckListener onCheckListener;

    CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean check) {
        this.check = check;
        invalidate();
    }

    public boolean isCheck() {
        return check;
    }

    public void setOncheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public boolean performClick() {
        setChecked(!check);
        if (onCheckListener != null)
            onCheckListener.onCheck(check);
        return super.performClick();
    }
}
