package com.bririlin.dietplan.account;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.bririlin.dietplan.R;

/**
 * Shows the terms of use in a scroll view; the caller wires the iv_terms_close icon.
 */
public class TextDialog extends Dialog {

    public TextDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_terms_text);
    }
}
