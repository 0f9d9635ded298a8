/*
 * Shows the user's logged weights as a line chart and workout clear values as a bar chart, for
 * either one month (one point per day) or one year (one averaged point per month). graphMonthNow
 * and graphYearNow hold the shown period, and the arrow handlers move it with setDisplayPosition
 * only after checkPosition finds logs beyond it, then refresh the label and both charts. First and
 * last log dates bound that navigation; initLogRange reads them at start and again after a weight
 * is added. An options menu item opens a dialog that picks a day, fills in any weight logged for
 * it, and saves a new value locally and to the server.
 */
package com.bririlin.dietplan.chart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlin.dietplan.AnalyticsDasi;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.persistence.Weight;
import com.bririlin.dietplan.persistence.WorkoutClear;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecordsFragment extends Fragment implements OnChartValueSelectedListener{

    private boolean displayMonth = true;    // This is shown on graph. if true => month, if false => year

    private Persistence persistence = null;
    @Bind(R.id.tv_record_unit) TextView tv_record_unit;

    // record line and bar
    private LineChart mWeightChart;
    private BarChart mClearChart;

    // for weight log dialog
    private Date dialogNow;


    // displaying month and year
    private Date firstDateWeight;
    /**
     * The first and last dates stay null while the matching log list is empty; checkPosition
     * treats a null date as having no logs in that direction.
     */
    private Date firstDateClear;
    private Date lastDateWeight;
    private Date lastDateClear;
    /**
     * Only the year and month of graphMonthNow and the year of graphYearNow decide what is drawn;
     * their day and time of day are carried along unchanged.
     */
    private Date graphMonthNow;
    private Date graphYearNow;
    /**
     * String ids for month labels, indexed by the 0-based Calendar.MONTH value, so index 0 is
     * January.
     */
    private int month[] = {
            R.string.jan,
            R.string.feb,
            R.string.mar,
            R.string.apr,
            R.string.may,
            R.string.jun,
            R.string.jul,
            R.string.aug,
            R.string.sep,
            R.string.oct,
            R.string.nov,
            R.string.dec
    };


    public RecordsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. ButterKnife must bind tv_record_unit before setCurrentDate writes to
        // it. initValues must set persistence and the shown dates before initChart, because
        // initChart already draws data for the current month.
        View view = inflater.inflate(R.layout.activity_chart, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        initValues();
        initChart(view);
        setCurrentDate();
        setTitle();
        initAds(view);

        initTracker();

        return view;
    }

    /**
     * The ad view must exist in activity_chart, or findViewById returns null and loadAd throws.
     */
    private void initAds(View view) {
        AdView mAdView = (AdView) view.findViewById(R.id.ad_chart);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Sends one screen-view hit under the name "Graph" each time the view is created.
     */
    private void initTracker() {
        Tracker t = ((AnalyticsDasi) getActivity().getApplication()).getTracker();
        t.setScreenName("Graph");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setTitle() {
        TopActivity activity = (TopActivity) getActivity();
        // Takes the fifth entry (index 4) of the menu_l1 string array as the action bar title.
        activity.setActionBarTitle(getResources().getStringArray(R.array.menu_l1)[4]);
    }

    @OnClick(R.id.iv_record_left)
    void onClickRecordPrev() {
        // The chart is redrawn only when checkPosition finds logs beyond the shown period in that
        // direction.
        if(checkPosition(true)){
            setDisplayPosition(-1);
            setCurrentDate();
            setWeightData();
            setClearData();
        }
    }

    @OnClick(R.id.iv_record_right)
    void onClickRecordNext() {
        if(checkPosition(false)){
            setDisplayPosition(1);
            setCurrentDate();
            setWeightData();
            setClearData();
        }
    }

    /**
     * In month mode the previous direction compares the earliest weight and clear dates with the
     * shown month, and the next direction compares the latest ones. It returns true when either of
     * them lies outside the shown month in the requested direction. For example, shown 2014.05
     * with the first weight in 2014.03 gives compareMonth = -1, so going back is allowed. A null
     * date counts as 0, so only the other log type can allow the move, and with both null the move
     * is refused.
     */
    private boolean checkPosition(boolean prevPosition) {
        Date stdDateWeight = lastDateWeight;
        if(prevPosition)
            stdDateWeight = firstDateWeight;
        Date stdDateClear = lastDateClear;
        if(prevPosition)
            stdDateClear = firstDateClear;

        if(stdDateWeight == null && stdDateClear == null)
            return false;

        if(displayMonth) {
            int weight = 0;
            if(stdDateWeight != null)
                weight = compareMonth(stdDateWeight, graphMonthNow);
            int clear = 0;
            if(stdDateClear != null)
                clear = compareMonth(stdDateClear, graphMonthNow);

            if(weight == 0 && clear == 0)
                return false;
            if(prevPosition){
                if(weight < 0 || clear < 0)
                    return true;
            }
            else{
                if(weight > 0 || clear > 0)
                    return true;
            }
        }
        else {
            if(compareYear(stdDateWeight, graphYearNow) <= 0 && compareYear(stdDateClear, graphYearNow) == 0)
                return false;
        }
        return false;
    }

    /**
     * Both helpers build a fresh Calendar in the default time zone; MONTH is 0-based, so March
     * gives 2.
     */
    private int getYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    private int getMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH);
    }

    /**
     * Writes year and 0-based month to the error log under an empty tag.
     */
    void dp(String msg, Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        Log.e("", msg + ": " + c.get(Calendar.YEAR) + "." + c.get(Calendar.MONTH));
    }

    /**
     * The label shows the year and month, such as 2014.05, in month mode and only the year in year
     * mode. A new SimpleDateFormat is made on each call with the default locale.
     */
    private void setCurrentDate(){
        if(displayMonth) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM");
            tv_record_unit.setText(dateFormat.format(graphMonthNow));
        }
        else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            tv_record_unit.setText(dateFormat.format(graphYearNow));
        }
    }

    /**
     * dialogNow is set once here and not reset when the dialog reopens, so the dialog starts on
     * the last day chosen in it.
     */
    private void initValues() {
        dialogNow = new Date();
        graphMonthNow = new Date();
        graphYearNow = new Date();
        persistence = Persistence.getInstance(getActivity());

        initLogRange();
    }

    /**
     * The lists are sorted by date, ascending, so index 0 holds the earliest log and the last
     * index the latest. An empty list leaves the earlier values of that pair untouched.
     */
    private void initLogRange() {
        List<Weight> logs = persistence.getWeightLogs();
        if(logs.size() > 0) {
            Collections.sort(logs, new DateComparator());
            firstDateWeight = logs.get(0).getDate();
            lastDateWeight = logs.get(logs.size() - 1).getDate();

        }
        List<WorkoutClear> clearLogs = persistence.getClearLogs();
        if(clearLogs.size() > 0) {
            Collections.sort(clearLogs, new DateComparatorClear());
            firstDateClear = clearLogs.get(0).getDate();
            lastDateClear = clearLogs.get(clearLogs.size()-1).getDate();
        }
    }
    /**
     * Both charts are set up and then filled at once from the shown period, so persistence and
     * graphMonthNow must be set first. The no-data text stays visible when setWeightData or
     * setClearData return early on empty logs.
     */
    private void initChart(View rootView) {
        mWeightChart = (LineChart) rootView.findViewById(R.id.ch_record);
        mWeightChart.setOnChartValueSelectedListener(this);
        mWeightChart.setStartAtZero(false);
        mWeightChart.setDrawYValues(false);
        mWeightChart.setDescription("");                    // no description text
        mWeightChart.setDrawVerticalGrid(false);
        mWeightChart.setNoDataText(getResources().getString(R.string.tx_empty_for_weight_chart));   // string when there is not data
        mWeightChart.setDrawBorder(false);
        mWeightChart.setDrawLegend(false);
        mWeightChart.setDrawGridBackground(false);
        // 0x20000000 is black at alpha 0x20, a faint grid line.
        mWeightChart.setGridColor(0x20000000);
        mWeightChart.setGridWidth(1f);
        mWeightChart.setBackgroundColor(getResources().getColor(R.color.chart_background));
        mWeightChart.setDrawBorder(true);
        mWeightChart.setBorderPositions(new BarLineChartBase.BorderPosition[]{
                BarLineChartBase.BorderPosition.BOTTOM                  // set border position
        });
        XLabels xl = mWeightChart.getXLabels();
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        YLabels leftyl = mWeightChart.getYLabels();
        leftyl.setLabelCount(5);
        setWeightData();

        mClearChart = (BarChart) rootView.findViewById(R.id.ch_clear);
        mClearChart.setDrawYValues(false);
        mClearChart.setDescription("");                    // no description text
        mClearChart.setDrawBorder(false);
        mClearChart.setDrawHorizontalGrid(true);
        mClearChart.setDrawVerticalGrid(false);
        mClearChart.setDrawBarShadow(false);
        mClearChart.set3DEnabled(false);
        mClearChart.setPinchZoom(false);
        mClearChart.setValueDigits(2);
        mClearChart.setDrawLegend(false);
        mClearChart.setDrawGridBackground(false);
        mClearChart.setGridColor(0x20000000);
        mClearChart.setGridWidth(1f);
        mClearChart.setBackgroundColor(getResources().getColor(R.color.chart_background));
        mClearChart.setDrawBorder(true);
        mClearChart.setBorderPositions(new BarLineChartBase.BorderPosition[]{
                BarLineChartBase.BorderPosition.BOTTOM                  // set border position
        });
        mClearChart.setNoDataText(getResources().getString(R.string.tx_empty_for_clear_chart));   // string when there is not data

        xl = mClearChart.getXLabels();
        xl.setCenterXLabelText(true);
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        mClearChart.getYLabels().setLabelCount(5);
        setClearData();
    }

    /**
     * Bars are placed by x index: day of month minus 1 in month mode, month index 0 to 11 in year
     * mode. Two logs on the same day both get the same x index. The x labels have one entry per
     * day of the shown month or one per month, so every index falls inside the label list.
     */
    private void setClearData() {
        if(persistence.getClearLogs().size() == 0)
            return;
        ArrayList<BarEntry> entries = new ArrayList<>();
        List<WorkoutClear> yVals;
        if(displayMonth)
            yVals = getClearMonthRecord();
        else
            yVals = getClearYearRecord();

        Calendar cal = Calendar.getInstance();
        for(WorkoutClear clear : yVals) {
            cal.setTime(clear.getDate());
            if(displayMonth)
                entries.add(new BarEntry(clear.getClear(), cal.get(Calendar.DAY_OF_MONTH)-1));   // Day in month is begin from 1
            else
                entries.add(new BarEntry(clear.getClear(), cal.get(Calendar.MONTH)));
        }

        BarDataSet dataset = new BarDataSet(entries, "Workout");
        dataset.setBarSpacePercent(20f);                // set bar size
        dataset.setColors(ColorTemplate.VORDIPLOM_COLORS, getActivity());
        dataset.setHighLightAlpha(255);
        ArrayList<String> xVals = null;
        BarData data;
        if(displayMonth) {
            xVals = getDays(getDaysOfCurrentMonth());
            data = new BarData(xVals, dataset);
        }
        else {
            xVals = getMonths();
            data = new BarData(xVals, dataset);
        }

        mClearChart.setData(data);
        mClearChart.animateX(1000);
    }

    /**
     * Returns the labels "1" through cnt; cnt 0 gives an empty list.
     */
    private ArrayList<String> getDays(int cnt) {
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i < cnt + 1; i++) {
            days.add(String.format("%d", i));
        }

        return days;
    }
    private ArrayList<String> getMonths() {
        ArrayList<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add(getResources().getString(month[i]));
        }
        return months;
    }

    /**
     * Builds the same x layout as setClearData, with one label per day or per month, and places
     * each weight at day minus 1 or at its month index. Points arrive sorted by date, which the
     * line drawing follows.
     */
    private void setWeightData() {
        if(persistence.getWeightLogs().size() == 0)
            return;

        ArrayList<String> xVals = new ArrayList<String>();
        List<Weight> yVals;
        if(displayMonth) {                                                                   // month mode
            int cntDays = getDaysOfCurrentMonth();
            for (int i = 1; i < cntDays + 1; i++)
                xVals.add(i + "");
            yVals = getWeightMonthRecord();
        }
        else {
            int cntMonths = 12;
            for (int i = 0; i < cntMonths; i++)
                xVals.add(getResources().getString(month[i]));
            yVals = getWeightYearRecord();
        }

        Calendar cal = Calendar.getInstance();
        ArrayList<Entry> weightValues = new ArrayList<Entry>();
        for (Weight weight : yVals) {
            cal.setTime(weight.getDate());
            if(displayMonth) {
                Log.e("", weight.getWeight()+"");
                weightValues.add(new Entry(weight.getWeight(), cal.get(Calendar.DAY_OF_MONTH)-1));   // Day in month is begin from 1
            }
            else
                weightValues.add(new Entry(weight.getWeight(), cal.get(Calendar.MONTH)));
        }
        LineDataSet set;
        set = new LineDataSet(weightValues, "Weight");
        set.setCircleSize(5f);
        set.setDrawCircles(true);
        set.setLineWidth(3f);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        mWeightChart.setData(data);
        // The animation lasts 50 ms per point, so 10 points take 500 ms and no points give 0.
        mWeightChart.animateX(weightValues.size() * 50);
        mWeightChart.invalidate();
    }

    /**
     * first and last keep graphMonthNow's time of day, so the filter uses compareDate, which
     * returns 0 for any time on the same calendar day. Logs on the first or last day of the month
     * are kept that way.
     */
    private List<Weight> getWeightMonthRecord() {
        Date first = getFirstDateOfCurrentMonth();
        Date last = getLastDateOfCurrentMonth();

        List<Weight> list = persistence.getWeightLogs();
        List<Weight> month = new ArrayList<>();
        for (Weight weight : list) {
            if (compareDate(first, weight.getDate()) <= 0 && compareDate(last, weight.getDate()) >= 0)
                month.add(weight);
        }
        Collections.sort(month, new DateComparator());
        return month;
    }

    /**
     * Groups the logs of graphYearNow's year by calendar month and returns one averaged Weight per
     * month that has logs. Each average is dated in graphYearNow with its month replaced. For
     * example, two March logs of 70 and 72 give sum 142, count 2 and one entry of 71 at month
     * index 2. Months with no logs add no entry.
     */
    private List<Weight> getWeightYearRecord() {
        int[] sum = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] count = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        List<Weight> list = persistence.getWeightLogs();
        for (Weight weight : list) {
            if (compareYear(graphYearNow, weight.getDate()) == 0) {
                // compareMonth(int, Date) returns 0 only for the log's own month, so each log adds
                // to exactly one slot.
                for(int i=0; i<12; i++) {
                    if (compareMonth(i, weight.getDate()) != 0)
                        continue;
                    sum[i] += weight.getWeight();
                    count[i]++;
                }
            }
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(graphYearNow);
        List<Weight> year = new ArrayList<>();
        for(int m=0; m<12; m++) {
            cal.set(Calendar.MONTH, m);
            if(count[m] != 0)
                year.add(new Weight(cal.getTime(), sum[m] / count[m]));
        }
        Collections.sort(year, new DateComparator());
        return year;
    }


    /**
     * Uses the same day-level range filter as getWeightMonthRecord, here for clear logs.
     */
    private List<WorkoutClear> getClearMonthRecord() {
        Date first = getFirstDateOfCurrentMonth();
        Date last = getLastDateOfCurrentMonth();
        List<WorkoutClear> list = persistence.getClearLogs();
        List<WorkoutClear> yVals = new ArrayList<>();

        for (WorkoutClear clear : list) {
            if (compareDate(first, clear.getDate()) <= 0 && compareDate(last, clear.getDate()) >= 0)
                yVals.add(clear);
        }
        Collections.sort(yVals, new DateComparatorClear());
        return yVals;
    }

    /**
     * Averages clear values per calendar month of graphYearNow's year, in the same way as
     * getWeightYearRecord.
     */
    private List<WorkoutClear> getClearYearRecord() {
        int[] sum = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] count = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        List<WorkoutClear> list = persistence.getClearLogs();
        for (WorkoutClear clear : list) {
            if (compareYear(graphYearNow, clear.getDate()) == 0) {
                for(int i=0; i<12; i++) {
                    if (compareMonth(i, clear.getDate()) != 0)
                        continue;
                    sum[i] += clear.getClear();
                    count[i]++;
                }
            }
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(graphYearNow);
        List<WorkoutClear> year = new ArrayList<>();
        for(int m=0; m<12; m++) {
            cal.set(Calendar.MONTH, m);
            if(count[m] != 0)
                year.add(new WorkoutClear(cal.getTime(), sum[m] / count[m]));
        }
        Collections.sort(year, new DateComparatorClear());
        return year;
    }

    /**
     * compare method for Weight. if standard:1.1.2014 target:1.2.2014 return -1
     */
    private int compareDate(Date standard, Date target){
        boolean b = true;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(standard);
        cal2.setTime(target);
        b &= cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        b &= cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

        return b ? 0 : standard.compareTo(target);
    }

    /**
     * Returns 0 when target falls in the 0-based month, whatever its year, and 1 otherwise;
     * callers filter by year first.
     */
    private int compareMonth(int month, Date target) {
        boolean b = true;
        Calendar cal = Calendar.getInstance();
        cal.setTime(target);
        b &= cal.get(Calendar.MONTH) == month;

        return b ? 0 : 1;
    }

    /**
     * Gives 1 when target's year and month come after standard's, -1 when before and 0 when equal.
     * For example, target 2014.03 against standard 2014.05 compares months 2 and 4 and returns -1;
     * a different year decides by year alone.
     */
    private int compareMonth(Date target, Date standard) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(standard);
        cal2.setTime(target);
        int tarYear = cal2.get(Calendar.YEAR);
        int tarMonth = cal2.get(Calendar.MONTH);
        int stdYear = cal1.get(Calendar.YEAR);
        int stdMonth = cal1.get(Calendar.MONTH);
        int ret = 0;
        if(stdYear == tarYear) {
            if (stdMonth != tarMonth) {
                if (stdMonth < tarMonth)
                    ret = 1;
                else
                    ret = -1;
            }
            return ret;
        }

        return ((stdYear < tarYear) ? 1 : -1);
    }

    /**
     * Gives 0 for any two dates in the same calendar year; otherwise the sign comes from comparing
     * the full dates.
     */
    private int compareYear(Date standard, Date target){
        boolean b = true;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(standard);
        cal2.setTime(target);
        b &= cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);

        return b ? 0 : standard.compareTo(target);
    }

    /**
     * Both comparators order by date ascending and are used before taking the first and last logs
     * and before drawing.
     */
    static class DateComparatorClear implements Comparator<WorkoutClear> {
        @Override
        public int compare(WorkoutClear arg0, WorkoutClear arg1) {
            return arg0.getDate().compareTo(arg1.getDate());
        }
    }

    static class DateComparator implements Comparator<Weight> {
        @Override
        public int compare(Weight arg0, Weight arg1) {
            return arg0.getDate().compareTo(arg1.getDate());
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex) {

    }
    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_records, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-weight item is handled here; other items go to the superclass.
        if(item.getItemId() == R.id.action_add_weight) {
            showGoalDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The label rounds the weight down to a multiple of 5, so 72.4 becomes "70" and 79.9 becomes
     * "75".
     */
    private void tracking(float value) {
        Tracker t = ((AnalyticsDasi) getActivity().getApplication()).getTracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory("Weight Graph")
                .setAction("Add")
                .setLabel(String.valueOf(((int)(value / 5f)) * 5))
                .build());
    }

    /**
     * Sends the weight under the stored UID. The callback ignores both success and failure, so the
     * local log saved before this call stays whatever the server answers.
     */
    private void saveToServer(Date date, float weight) {
        NetApp.getInstance(getContext()).setWeight(persistence.getUID(), new Weight(date, weight), new Callback<Weight>() {
            @Override
            public void success(Weight weight, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * The dialog works on dialogNow: the arrows move it by one day, the label shows it, and the
     * weight field is filled from any log of that day. OK saves the parsed value for that day.
     */
    private void showGoalDialog() {
        // Get the layout inflater
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_weight, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog alertDialog = builder
                .setView(view)
                        // Add action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        TextView tv_weight = (TextView) view.findViewById(R.id.et_record_today_weight);
                        try {
                            String sVal = tv_weight.getText().toString();
                            // Empty or non-numeric input throws here and is caught below, where a
                            // toast tells so. Nothing is saved.
                            float fVal = Float.valueOf(sVal);
                            persistence.addWeightLog(dialogNow, fVal);
                            saveToServer(dialogNow, fVal);
                            // The first and last dates are refreshed so that navigation can reach
                            // the new log's month. Only the weight chart is redrawn.
                            initLogRange();
                            setWeightData();

                            tracking(fVal);
                        }
                        catch (Exception e) {
                            Toast.makeText(getActivity(), R.string.error_weight, Toast.LENGTH_LONG).show();
                        }
                        // Hides the keyboard after either button, since the dialog forces it
                        // visible when shown.
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }).create();
        alertDialog.show();
        // The soft input mode is set after show() so that it applies to the created dialog window.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // control button
        final ImageView left = (ImageView) view.findViewById(R.id.iv_record_date_left);
        final ImageView right = (ImageView) view.findViewById(R.id.iv_record_date_right);
        final TextView targetDate = (TextView) view.findViewById(R.id.tv_record_target_date);
        final EditText et_weight = (EditText) view.findViewById(R.id.et_record_today_weight);
        // An offset of 0 leaves dialogNow as it is and only writes it into the label.
        setToday(targetDate, 0);
        setWeight(et_weight);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToday(targetDate, -1);
                setWeight(et_weight);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next arrow stops at today, so no weight can be entered for a future day.
                if(compareDate(dialogNow, new Date()) != 0) {
                    setToday(targetDate, 1);
                    setWeight(et_weight);
                }
            }
        });
    }

    /**
     * Moves dialogNow by the day offset, keeping its time of day. The date is shown in the
     * device's medium date format.
     */
    private void setToday(TextView view, int offsetDay) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dialogNow);
        cal.add(Calendar.DAY_OF_MONTH, offsetDay);
        dialogNow = cal.getTime();
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(getActivity());
        view.setText(dateFormat.format(dialogNow));
    }

    /**
     * Fills the field with the first log found on the same calendar day as dialogNow, or clears it
     * so the user types a new value.
     */
    private void setWeight(EditText view) {
        List<Weight> list = persistence.getWeightLogs();
        for(Weight w : list) {
            if(compareDate(w.getDate(), dialogNow) == 0) {
                view.setText(String.valueOf(w.getWeight()));
                return;
            }
        }
        view.setText("");
    }

    /**
     * Calendar.add clamps the day of month, so moving from 31 January by one month lands on the
     * last day of February. Only the month or year matter afterwards.
     */
    private void setDisplayPosition(int offset) {
        Calendar cal = Calendar.getInstance();
        if(displayMonth) {
            cal.setTime(graphMonthNow);
            cal.add(Calendar.MONTH, offset);
            graphMonthNow = cal.getTime();
        }
        else {
            cal.setTime(graphYearNow);
            cal.add(Calendar.YEAR, offset);
            graphYearNow = cal.getTime();
        }
    }
    /**
     * Returns the length of the shown month, such as 29 for February 2016 or 31 for May.
     */
    private int getDaysOfCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(graphMonthNow);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Changes only the day of month, so the result keeps graphMonthNow's time of day.
     */
    private Date getFirstDateOfCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(graphMonthNow);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    private Date getLastDateOfCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(graphMonthNow);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }
}
