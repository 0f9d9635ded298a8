// Stand-in for the MaterialDesign library's ButtonRectangle: the plain Button; its look comes from
// the layout's background.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class ButtonRectangle extends Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
