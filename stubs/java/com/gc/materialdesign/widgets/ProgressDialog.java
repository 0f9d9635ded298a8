// Stand-in for the MaterialDesign library's ProgressDialog: a spinning progress bar in the given
// colour beside the title, built in code.
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends android.app.Dialog {

    private final TextView titleTextView;

    /** titleSize is in sp. */
    public ProgressDialog(Context context, String title, int progressColor, int titleSize) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressColor));
        titleTextView = new TextView(context);
        titleTextView.setText(title);
        titleTextView.setTextSize(titleSize);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setPadding(pad, 0, 0, 0);

        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.addView(progressBar);
        root.addView(titleTextView);
        setContentView(root);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }
}
