// Stand-in for the Roboto text view library's RobotoTypefaceManager: answers a style number with the
// matching system sans-serif typeface; no font files are bundled.
package com.bririlin.lib.robototextview.util;

import android.content.Context;
import android.graphics.Typeface;

public class RobotoTypefaceManager {

    /** Families by style number / 2 (thin, light, regular, medium, bold, black); odd numbers are italic. */
    private static final String[] FAMILIES = {"sans-serif-thin", "sans-serif-light", "sans-serif",
            "sans-serif-medium", "sans-serif", "sans-serif-black"};
    private static final int BOLD = 4;

    public static Typeface obtainTypeface(Context context, int typefaceValue) {
        int weight = typefaceValue / 2;
        String family = weight < FAMILIES.length ? FAMILIES[weight] : "sans-serif-condensed";
        int style = (weight == BOLD ? Typeface.BOLD : Typeface.NORMAL)
                | (typefaceValue % 2 == 1 ? Typeface.ITALIC : Typeface.NORMAL);
        return Typeface.create(family, style);
    }
}
