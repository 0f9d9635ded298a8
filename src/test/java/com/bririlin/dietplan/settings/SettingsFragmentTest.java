/*
 * Robolectric tests of the settings screen at fragment position 3. Picking a time shows it in
 * 12-hour form and stores the hour and minute. The sb_alarm switch schedules and cancels one daily
 * alarm, and a time picked while the switch is on moves that alarm. An alarm stored as on is
 * scheduled when the screen opens. Clear-all resets the profile and program and finishes the
 * activity. assertDailyAlarm is package-visible so ReminderTest can check the same alarm.
 */
package com.bririlin.dietplan.settings;

import static com.bririlin.dietplan.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.program.P;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

public class SettingsFragmentTest extends AppTestBase {

    /**
     * The main looper is idled after the switch so the settings views exist before a test reads
     * them.
     */
    private TopActivity openSettings() {
        TopActivity activity = Robolectric.setupActivity(TopActivity.class);
        activity.setFragment(3);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The time and the AM/PM mark are in separate views; the mark is expected with a leading
     * space, as in " PM".
     */
    private static void assertTime(TopActivity activity, String time, String amPm) {
        assertEquals(time, ((TextView) activity.findViewById(R.id.tv_alarm)).getText().toString());
        assertEquals(amPm, ((TextView) activity.findViewById(R.id.tv_am_fm)).getText().toString());
    }

    private ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** Checks that the one scheduled alarm repeats daily and first fires at the next hour:minute. */
    static void assertDailyAlarm(ShadowAlarmManager alarms, int hour, int minute) {
        // Exactly one alarm must be scheduled, so a time change has to replace the earlier alarm,
        // not add another.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long now = System.currentTimeMillis();
        // The trigger falls within the next day. For example, at 20:00 an alarm for 19:30 fires
        // tomorrow, 23.5 hours ahead, and one for 21:00 fires today.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        // The trigger is read back in the default time zone to compare its hour and minute.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, c.get(Calendar.MINUTE));
        // The PendingIntent's saved intent must target AlarmReceiver, the receiver that posts the
        // reminder.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    private static void pick(TopActivity activity, int hour, int minute) {
        // Tapping the time label opens the TimePickerDialog that is read back below.
        tap(activity, R.id.tv_alarm);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // Confirming with the positive button applies the time as a user would; the idle then lets
        // the screen update.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingTheTimeShowsItStoresItAndSchedulesTheAlarm() {
        TopActivity activity = openSettings();
        pick(activity, 19, 30);

        // 19:30 shows as "07:30" with " PM".
        assertTime(activity, "07:30", " PM");
        Persistence p = Persistence.getInstance(activity);
        assertEquals(19, p.getAlarm_hour());
        assertEquals(30, p.getAlarm_minute());
        // the reminder is off: the time waits for the switch
        assertTrue(alarms(activity).getScheduledAlarms().isEmpty());
        // Turning the switch on schedules the time already picked.
        tap(activity, R.id.sb_alarm);
        assertDailyAlarm(alarms(activity), 19, 30);
        pick(activity, 20, 15);
        // A new pick while the switch is on moves the single alarm to 20:15.
        assertDailyAlarm(alarms(activity), 20, 15);
    }

    @Test
    public void theSwitchSetsAndCancelsTheAlarm() {
        TopActivity activity = openSettings();
        Persistence p = Persistence.getInstance(activity);
        // Stored defaults: 6:00, off, nothing scheduled.
        assertTime(activity, "06:00", " AM");
        assertTrue(alarms(activity).getScheduledAlarms().isEmpty());

        tap(activity, R.id.sb_alarm);
        assertTrue(p.isAlarm_on());
        // Switching on with the stored default time schedules 6:00.
        assertDailyAlarm(alarms(activity), 6, 0);

        tap(activity, R.id.sb_alarm);
        assertFalse(p.isAlarm_on());
        // Switching off clears the scheduled alarm and stores the switch as off.
        assertTrue(alarms(activity).getScheduledAlarms().isEmpty());
    }

    @Test
    public void anAlarmStoredOnIsScheduledWhenTheScreenOpens() {
        Persistence p = Persistence.getInstance(app());
        // The alarm is stored as on before the screen opens, so it is scheduled only by the screen
        // opening.
        p.setAlarm_hour(0);
        p.setAlarm_minute(5);
        p.setAlarm_on(true);
        TopActivity activity = openSettings();
        // Midnight reads as 12 AM.
        assertTime(activity, "12:05", " AM");
        // The alarm for 00:05 is still checked through HOUR_OF_DAY 0, not 12.
        assertDailyAlarm(alarms(activity), 0, 5);
    }

    @Test
    public void clearAllDataResetsTheProfileAndProgram() {
        Persistence p = Persistence.getInstance(app());
        p.setAge(30);
        p.setHeight(170f);
        p.setWeight(70f);
        p.setMale(true);
        p.setWizardMode(false);
        p.setProgramType(P.PR_SHORTEST);
        p.setProgramBmi(0x2000);
        p.setProgramWeight(70f);
        p.setStartDay(new Date());
        // Out of wizard mode the app opens on the daily program, which reads the start day first.
        TopActivity activity = openSettings();
        // The clear-all tap resets the stored values, read back through the same Persistence
        // instance.
        tap(activity, R.id.tv_clear_all_datas);

        assertEquals(0, p.getAge());
        assertEquals(0f, p.getHeight(), 0f);
        assertEquals(0f, p.getWeight(), 0f);
        // Wizard mode is back on, and the program type, class, weight and start day are reset to 0
        // or null.
        assertTrue(p.isWizardMode());
        assertEquals(0, p.getProgramType());
        assertEquals(0, p.getProgramBmi());
        assertEquals(0f, p.getProgramWeight(), 0f);
        assertNull(p.getStartDay());
        // The activity is finishing after the reset.
        assertTrue(activity.isFinishing());
    }

    /**
     * Gives the Robolectric application, for tests that change Persistence before any activity
     * exists.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
