/*
 * Tests the records screen that TopActivity.setFragment(4) opens. It has a weight line chart and a
 * clear bar chart for one month, arrows that move the month, and a dialog from the
 * action_add_weight menu item that stores a day's weight. Every test adds its logs before
 * openRecords. Helpers that click drain the main looper afterwards, so a month change or fragment
 * swap has been applied before the checks.
 */
package com.bririlin.dietplan.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.persistence.Weight;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

public class RecordsFragmentTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private Persistence p;
    private TopActivity activity;

    @Before
    public void persistence() {
        p = Persistence.getInstance(app);
    }

    private void openRecords() {
        activity = Robolectric.setupActivity(TopActivity.class);
        activity.setFragment(4);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Moves back the months first, then the days; Calendar clamps the day when the earlier month
     * is shorter, so one month before the 31st can land on the 28th, 29th or 30th.
     */
    private static Date daysAgo(int days, int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        c.add(Calendar.DATE, -days);
        return c.getTime();
    }

    /**
     * Day of the month in the default zone, used to compare dates while ignoring their times.
     */
    private static int day(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** Checks the month label and that the chart holds one slot per day and the one entry. */
    private void assertShown(Date month, ChartData<?> data, float val) {
        // The label is the shown month formatted as yyyy.MM.
        assertEquals(new SimpleDateFormat("yyyy.MM").format(month),
                ((TextView) activity.findViewById(R.id.tv_record_unit)).getText().toString());
        Calendar c = Calendar.getInstance();
        c.setTime(month);
        // There is one x slot per day of the month, e.g. 30 for a 30-day month, and the single
        // entry sits at day − 1, so a log on the 15th lands at index 14.
        assertEquals(c.getActualMaximum(Calendar.DAY_OF_MONTH), data.getXVals().size());
        List<? extends Entry> entries = data.getDataSets().get(0).getYVals();
        assertEquals(1, entries.size());
        assertEquals(val, entries.get(0).getVal(), 0.001f);
        assertEquals(day(month) - 1, entries.get(0).getXIndex());
    }

    @Test
    public void theChartsShowAMonthAndTheArrowsStopWhereTheLogsEnd() {
        Date now = new Date(), lastMonth = daysAgo(0, 1);
        p.addWeightLog(now, 70f);
        p.addWeightLog(lastMonth, 72.5f);
        p.addClearLog(now, 80f);
        p.addClearLog(lastMonth, 100f);
        openRecords();
        LineChart weights = (LineChart) activity.findViewById(R.id.ch_record);
        BarChart clears = (BarChart) activity.findViewById(R.id.ch_clear);
        assertShown(now, weights.getData(), 70f);
        assertShown(now, clears.getData(), 80f);

        // Right from the current month changes nothing, since no log lies after it.
        tap(R.id.iv_record_right);
        assertShown(now, weights.getData(), 70f);
        tap(R.id.iv_record_left);
        assertShown(lastMonth, weights.getData(), 72.5f);
        assertShown(lastMonth, clears.getData(), 100f);
        // A second left stays on last month, the month of the oldest log.
        tap(R.id.iv_record_left);
        assertShown(lastMonth, weights.getData(), 72.5f);
        tap(R.id.iv_record_right);
        assertShown(now, clears.getData(), 80f);
    }

    @Test
    public void withoutLogsTheChartsKeepTheirNoDataTextAndTheArrowsStay() {
        openRecords();
        // Without logs getData stays null, not an empty data set.
        assertNull(((LineChart) activity.findViewById(R.id.ch_record)).getData());
        // The left arrow leaves the label on the current month when no older log exists.
        tap(R.id.iv_record_left);
        assertEquals(new SimpleDateFormat("yyyy.MM").format(new Date()),
                ((TextView) activity.findViewById(R.id.tv_record_unit)).getText().toString());
        assertNull(((BarChart) activity.findViewById(R.id.ch_clear)).getData());
    }

    @Test
    public void theDialogStoresADaysWeightAndSendsIt() throws Exception {
        signedIn();
        Date today = new Date(), yesterday = daysAgo(1, 0);
        p.addWeightLog(today, 70f);
        openRecords();

        // Today's weight fills the field; a non-numeric weight stores nothing.
        AlertDialog dialog = openDialog();
        TextView weight = (TextView) dialog.findViewById(R.id.et_record_today_weight);
        // The field opens with today's stored weight, formatted as a float.
        assertEquals("70.0", weight.getText().toString());
        weight.setText("abc");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // There is still one log: the non-numeric text was dropped on accept.
        assertEquals(1, p.getWeightLogs().size());

        // The right arrow stops at today; the left one goes to yesterday.
        dialog = openDialog();
        // At today the right arrow does not move the date, so the single left click lands on
        // yesterday, which has no weight and opens with an empty field.
        dialog.findViewById(R.id.iv_record_date_right).performClick();
        dialog.findViewById(R.id.iv_record_date_left).performClick();
        weight = (TextView) dialog.findViewById(R.id.et_record_today_weight);
        assertEquals("", weight.getText().toString());
        weight.setText("71.5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<Weight> logs = p.getWeightLogs();
        assertEquals(2, logs.size());
        // The new log is second in the list, after today's; only its day is compared, not its
        // time.
        assertEquals(day(yesterday), day(logs.get(1).getDate()));
        assertEquals(71.5f, logs.get(1).getWeight(), 0f);

        // Exactly one entry is held, keyed by its yyyy-MM-dd date: the weight saved through the
        // dialog, not the log added straight to Persistence.
        waitFor(() -> !StubServer.accounts().get(0).weight.isEmpty());
        Map<String, JsonObject> held = StubServer.accounts().get(0).weight;
        assertEquals(1, held.size());
        assertEquals(71.5f, held.get(new SimpleDateFormat("yyyy-MM-dd").format(yesterday)).get("weight").getAsFloat(), 0f);
    }

    private AlertDialog openDialog() {
        // Clicking the item through the activity's shadow runs its options-menu handler, which
        // shows the weight dialog.
        shadowOf(activity).clickMenuItem(R.id.action_add_weight);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }
}
