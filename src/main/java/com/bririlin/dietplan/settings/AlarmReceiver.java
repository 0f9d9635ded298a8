/*
 * Builds and posts the reminder notification each time the alarm set by SettingsFragment or
 * BootBroadcastReceiver broadcasts to this receiver. Tapping the notification reopens the app at
 * TopActivity in a new, cleared task.
 */
package com.bririlin.dietplan.settings;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;

public class AlarmReceiver extends BroadcastReceiver
{
    /**
     * Fixed notification id, so each new reminder replaces the previous one instead of stacking.
     * It shares the number 2923 with the alarm request code, but notification ids and
     * PendingIntent request codes are unrelated.
     */
    private final int NOTIFICATION = 2923;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Alram", "Alram Received");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.icon_noti);
        builder.setContentTitle(context.getResources().getString(R.string.app_name));
        builder.setContentText(context.getResources().getString(R.string.tx_setting_message));
        // Pattern: start at once, vibrate 200 ms, pause 100 ms, vibrate 200 ms.
        builder.setVibrate(new long[]{ 0, 200, 100, 200 });

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);

        Intent notificationIntent = new Intent(context, TopActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        builder.setContentIntent(contentIntent);
        // The notification is dismissed when it is tapped.
        builder.setAutoCancel(true);

        Notification notification = builder.build();

        nm.notify(NOTIFICATION, notification);
    }
}
