/*
 * Whenever a broadcast reaches this receiver, it rebuilds the daily repeating alarm from the saved
 * on flag, hour and minute. It uses the same AlarmReceiver intent and request code as
 * SettingsFragment, so both refer to one alarm.
 */
package com.bririlin.dietplan.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bririlin.dietplan.persistence.Persistence;

import java.util.Calendar;

public class BootBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("BootBroadcastReceiver", "onReceive()");

        setAlarm(context);
    }

    // Reschedules the daily alarm after a reboot, if it is enabled
    private void setAlarm(Context context) {
        Persistence pref = Persistence.getInstance(context);
        if (pref.isAlarm_on()) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            // The same component and request code 2923 as SettingsFragment.getPendingIntent means
            // this alarm replaces the one set there, and removeAlarm can cancel it later.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2923, alarmIntent, 0);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, pref.getAlarm_hour());
            calendar.set(Calendar.MINUTE, pref.getAlarm_minute());
            calendar.set(Calendar.SECOND, 0);
            // If today's slot has passed or is exactly now, start tomorrow. For example, at 09:00
            // a 07:30 setting becomes tomorrow at 07:30, while a 21:00 setting stays today.
            if (Calendar.getInstance().getTimeInMillis() >= calendar.getTimeInMillis()) {
                Log.e("Alram", "Start by tomorrow");
                calendar.add(Calendar.DATE, 1);
            }
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            Log.e("Alram", "Alram Logged");

        }
    }
}
