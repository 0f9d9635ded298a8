/*
 * Tests the daily reminder chain. BootBroadcastReceiver schedules an alarm when the stored switch
 * is on, and the alarm's PendingIntent reaches AlarmReceiver. AlarmReceiver posts a notification
 * with the app name, the reminder message, its icon, auto-cancel, and a tap that opens
 * TopActivity. The second test checks that the manifest registers the boot receiver and that a
 * boot broadcast schedules nothing while the switch is off. It also reuses
 * SettingsFragmentTest.assertDailyAlarm to check the alarm set once the switch is on.
 */
package com.bririlin.dietplan.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.persistence.Persistence;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

public class ReminderTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of the app's AlarmManager records what the receivers schedule.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void theAlarmPostsTheReminder() throws Exception {
        Persistence.getInstance(app).setAlarm_on(true);
        // onReceive is called directly here; the second test delivers the broadcast through the
        // system instead.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The scheduled alarm goes off: its broadcast reaches AlarmReceiver through the manifest.
        alarms.getNextScheduledAlarm().operation.send();
        // Idling lets AlarmReceiver run on the main looper before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id AlarmReceiver posts it under.
        Notification n = shadowOf(nm).getNotification(2923);
        assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
        assertEquals(app.getString(R.string.tx_setting_message), shadowOf(n).getContentText().toString());
        assertEquals(R.drawable.icon_noti, n.getSmallIcon().getResId());
        // Auto-cancel makes a tap on the notification dismiss it.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(TopActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void afterBootTheAlarmIsSetOnlyWhenItIsOn() {
        // Limiting the query to the app's own package means only the manifest's receivers are
        // counted.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()), 0);
        assertEquals(1, found.size());
        assertEquals(BootBroadcastReceiver.class.getName(), found.get(0).activityInfo.name);

        Persistence p = Persistence.getInstance(app);
        p.setAlarm_hour(21);
        p.setAlarm_minute(15);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // The time is stored but the switch is off, so the boot broadcast schedules nothing.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        p.setAlarm_on(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With the switch on, the same broadcast sets one daily alarm at the stored 21:15.
        SettingsFragmentTest.assertDailyAlarm(alarms, 21, 15);
    }
}
