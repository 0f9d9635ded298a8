// Stand-in for the MaterialDesign library's Button: a clickable, centred text view; getTextView
// gives the view itself.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class Button extends TextView {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public TextView getTextView() {
        return this;
    }
}
