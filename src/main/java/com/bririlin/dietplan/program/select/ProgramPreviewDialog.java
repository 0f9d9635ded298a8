/*
 * Builds a title-less dialog that shows the program preview layout on a transparent window
 * background, so only the layout's own drawing is visible.
 */
package com.bririlin.dietplan.program.select;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.bririlin.dietplan.R;

public class ProgramPreviewDialog extends Dialog {

    public ProgramPreviewDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_program_preview);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
