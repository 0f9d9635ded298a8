/*
 * Shows and edits the daily reminder: the saved time is displayed in 12-hour form, a switch turns
 * the reminder on or off, and a time picker changes the time. The time and the on flag live in
 * Persistence. setAlarm and removeAlarm schedule or cancel one repeating AlarmManager broadcast to
 * AlarmReceiver, keyed by request code 2923, which BootBroadcastReceiver also restores. Another
 * view wipes the stored profile and program data and closes the activity, and the screen loads a
 * banner ad and reports to Analytics.
 */
package com.bririlin.dietplan.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlin.dietplan.AnalyticsDasi;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.persistence.Persistence;
import com.gc.materialdesign.views.Switch;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;

public class SettingsFragment extends Fragment implements Switch.OnCheckListener {

    @Bind(R.id.tv_alarm)
    TextView tv_alarm;

    @Bind(R.id.tv_am_fm)
    TextView tv_amfm;

    @Bind(R.id.iv_alarm_background)
    ImageView iv_bg;

    /**
     * Found by id rather than through the binder.
     */
    private Switch btnAlarm;

    /**
     * Null until onCreateView runs; the picker callback, setAlarm and onCheck all read it.
     */
    private Persistence pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_settings, container, false);
        // Must run before the bound TextViews and ImageView are used below.
        ButterKnife.bind(this, view);
        btnAlarm = (Switch) view.findViewById(R.id.sb_alarm);

        btnAlarm.setBackgroundColor(getResources().getColor(R.color.theme));
        pref = Persistence.getInstance(getActivity());
        tv_alarm.setText(getTimeFormat(pref.getAlarm_hour(), pref.getAlarm_minute()));
        tv_amfm.setText(getAMFM(pref.getAlarm_hour()));
        btnAlarm.setOncheckListener(this);

        // onCheck is called directly so the colors, image and alarm match the stored on state, and
        // each view creation therefore re-registers the alarm. With the flag off nothing runs, and
        // the layout's own appearance stays.
        if(pref.isAlarm_on()){
            btnAlarm.setChecked(true);
            onCheck(true);
        }

        setTitle();
        initAds(view);
        initTracker();

        return view;

    }

    private void initAds(View view){

        AdView adView = (AdView) view.findViewById(R.id.ad_settings);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void initTracker() {

        Tracker t =  ((AnalyticsDasi)getActivity().getApplication()).getTracker();
        t.setScreenName("Alarm Setting");
        t.send(new HitBuilders.ScreenViewBuilder().build());

    }

    private void setTitle(){
        // The hosting activity must be TopActivity or the cast throws; the title is entry 3 of
        // menu_l1.
        TopActivity activity = (TopActivity)getActivity();
        activity.setActionBarTitle(getResources().getStringArray(R.array.menu_l1)[3]);
    }

    @OnClick(R.id.tv_alarm)
    void onClickAlarmEdit(){
        showPicker();
    }

    private void showPicker(){
        TimePickerDialog tp = new CustomTimePickerDialog(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Saved before setAlarm runs, because setAlarm reads the time back from
                        // pref.
                        pref.setAlarm_hour(hourOfDay);
                        pref.setAlarm_minute(minute);
                        tv_alarm.setText(getTimeFormat(hourOfDay, minute));
                        tv_amfm.setText(getAMFM(hourOfDay));
                        // A new time is scheduled only while the reminder is on.
                        if(pref.isAlarm_on())
                            setAlarm();
                        tracking(hourOfDay, minute);
                    }
                }, pref.getAlarm_hour(), pref.getAlarm_minute(), false);
        tp.show();
    }

    @OnClick(R.id.iv_alarm_background)
    void onClickBg(){
        showPicker();
    }

    private void tracking(int hour, int minute){
        Tracker tracker = ((AnalyticsDasi)getActivity().getApplication()).getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Program")
                .setAction("Alarm Setting")
                .setLabel("On")
                .build());

    }

    private String getTimeFormat(int hourOfDay, int minute){
        // 12-hour clock: midnight and noon show as 12
        int hour = hourOfDay%12 == 0 ? 12 : hourOfDay%12;
        return String.format("%02d", hour) + ":" + String.format("%02d", minute);
    }

    private String getAMFM(int hourOfDay){
        // The leading space separates the marker from the time text; hour 12 counts as PM and 0
        // counts as AM.
        return hourOfDay<12 ? " AM" : " PM";
    }

    private void removeAlarm(){
        AlarmManager am = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        // Cancels by matching an equal PendingIntent with the same component and request code, so
        // it also removes an alarm set by BootBroadcastReceiver.
        am.cancel(getPendingIntent());
        Log.e("Alram", "Alarm Removed");
    }

    private PendingIntent getPendingIntent(){
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        // With flags 0 an existing matching PendingIntent is returned, so setAlarm and removeAlarm
        // act on the same alarm.
        return PendingIntent.getBroadcast(getActivity(), 2923, intent, 0);
    }

    private void setAlarm(){
        AlarmManager alarmManager = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, pref.getAlarm_hour());
        calendar.set(Calendar.MINUTE, pref.getAlarm_minute());
        calendar.set(Calendar.SECOND, 0);
        // A time at or before now moves to tomorrow, so 07:30 chosen at 09:00 first fires tomorrow
        // at 07:30.
        if(Calendar.getInstance().getTimeInMillis()>=calendar.getTimeInMillis()){
            Log.e("Alram", "Start by tomorrow");
            calendar.add(Calendar.DATE, 1);
        }
        // Registering the same PendingIntent again replaces any earlier alarm rather than adding a
        // second one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, getPendingIntent());
        Log.e("Alram", "Alram Logged");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @OnClick(R.id.tv_clear_all_datas)
    void onClickClear(){
        // Resets height, weight, age, sex and the program values to zero, false or null, and turns
        // wizard mode back on. Alarm settings are left as they are, then the activity finishes.
        Persistence p = Persistence.getInstance(getActivity());
        p.setHeight(0f);
        p.setWeight(0f);
        p.setHeightFT(0);
        p.setHeightIN(0);
        p.setAge(0);
        p.setMale(false);
        p.setWizardMode(true);
        p.setProgramType(0);
        p.setStartDay(null);
        p.setSendUserInfo(false);
        p.setProgramAge(0);
        p.setProgramBmi(0);
        p.setProgramHeight(0f);
        p.setProgramMale(false);
        p.setProgramType(0);
        p.setProgramWeight(0f);
        p.setAccessCount(0);
        getActivity().finish();
        Log.e("Clear", "Butoon Clear all datas");
    }

    @Override
    public void onCheck(boolean check) {
        Log.e("Click", "Check:"+(check?"true":"false"));

        if(check){
            tv_alarm.setTextColor(getResources().getColor(R.color.theme));
            tv_amfm.setTextColor(getResources().getColor(R.color.theme));
            iv_bg.setImageResource(R.drawable.alram_ring_on);
            setAlarm();
        }else{
            tv_alarm.setTextColor(getResources().getColor(R.color.text_gray));
            tv_amfm.setTextColor(getResources().getColor(R.color.text_gray));
            iv_bg.setImageResource(R.drawable.alram_ring_off);
            removeAlarm();
        }
        // Stored after scheduling; setAlarm and removeAlarm do not read this flag, so the order
        // does not change their result.
        pref.setAlarm_on(check);
    }
}
