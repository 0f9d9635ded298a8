// Stand-in for MPAndroidChart's ColorTemplate: a palette of colour values.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {Color.rgb(110, 190, 110), Color.rgb(230, 190, 70),
            Color.rgb(230, 140, 80), Color.rgb(90, 160, 220), Color.rgb(220, 100, 120)};
}
