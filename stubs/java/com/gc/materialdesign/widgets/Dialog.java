// Stand-in for the MaterialDesign library's Dialog: title, message and an accept button (plus an
// optional cancel button), built in code. Each button calls its listener, then dismisses.
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.Button;

public class Dialog extends android.app.Dialog {

    private final TextView titleTextView;
    private final TextView messageTextView;
    private final Button buttonAccept;
    private final Button buttonCancel;
    private View.OnClickListener onAcceptButtonClickListener;
    private View.OnClickListener onCancelButtonClickListener;

    /**
     * The views are built here, so the getters work before show(); in the library they exist only
     * once onCreate has run.
     */
    public Dialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        titleTextView = new TextView(context);
        titleTextView.setText(title);
        titleTextView.setTextSize(20);
        titleTextView.setTextColor(Color.BLACK);
        messageTextView = new TextView(context);
        messageTextView.setText(message);
        messageTextView.setTextSize(16);
        messageTextView.setTextColor(Color.DKGRAY);
        messageTextView.setPadding(0, pad, 0, pad);

        buttonCancel = new Button(context, null);
        buttonCancel.setVisibility(View.GONE);
        buttonCancel.setPadding(pad, pad / 2, pad, pad / 2);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelButtonClickListener.onClick(v);
                dismiss();
            }
        });
        buttonAccept = new Button(context, null);
        buttonAccept.setText(android.R.string.ok);
        buttonAccept.setPadding(pad, pad / 2, pad, pad / 2);
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAcceptButtonClickListener != null)
                    onAcceptButtonClickListener.onClick(v);
                // Dismisses at once; the library's dismiss first plays a hide animation.
                dismiss();
            }
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(buttonCancel);
        buttons.addView(buttonAccept);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        root.addView(titleTextView);
        root.addView(messageTextView);
        root.addView(buttons);
        setContentView(root);
    }

    /** Colour of the title and the buttons' text. */
    public void setTextColor(int color) {
        titleTextView.setTextColor(color);
        buttonAccept.setTextColor(color);
        buttonCancel.setTextColor(color);
    }

    public void setTextTypeFace(Typeface typeface) {
        titleTextView.setTypeface(typeface);
        messageTextView.setTypeface(typeface);
    }

    public void setButtonTypeFace(Typeface typeface) {
        buttonAccept.setTypeface(typeface);
        buttonCancel.setTypeface(typeface);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener onAcceptButtonClickListener) {
        this.onAcceptButtonClickListener = onAcceptButtonClickListener;
    }

    /** Shows the cancel button with this text; a tap calls the listener, then dismisses. */
    public void addCancelButton(String text, View.OnClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
        buttonCancel.setText(text);
        buttonCancel.setVisibility(View.VISIBLE);
    }

    public Button getButtonAccept() {
        return buttonAccept;
    }

    public Button getButtonCancel() {
        return buttonCancel;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getMessageTextView() {
        return messageTextView;
    }
}
