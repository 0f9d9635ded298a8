package com.bririlin.dietplan.settings;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * The reminder time picker; the context carries the dialog theme the settings screen gives it.
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
