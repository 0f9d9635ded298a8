/*
 * Shows eight workout programs, lets the user preview one and, on confirmation, records it as the
 * active program. onCreateView reads the profile figures, then builds the program list, then
 * inflates one row per program, so row index, tracking label and program type all follow the order
 * in initPrograms. A row click sets the program type, then opens the preview if height and weight
 * are stored, or else an alert that leads back. Confirming shows a progress dialog, after a reset
 * prompt if a program is already active; three seconds later the choice is saved locally, sent to
 * the server, and the host moves on.
 */
package com.bririlin.dietplan.program.select;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririlin.dietplan.AnalyticsDasi;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.bmi.BMI;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.network.Program;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.program.P;
import com.bririlin.dietplan.program.Program15Min;
import com.bririlin.dietplan.program.ProgramBase;
import com.bririlin.dietplan.program.ProgramBeachReadyForMan;
import com.bririlin.dietplan.program.ProgramBeachReadyForWoman;
import com.bririlin.dietplan.program.ProgramCustom;
import com.bririlin.dietplan.program.ProgramCustomWithRun;
import com.bririlin.dietplan.program.ProgramShortTerm;
import com.bririlin.dietplan.program.ProgramWeddingReadyForMan;
import com.bririlin.dietplan.program.ProgramWeddingReadyForWoman;
import com.bririlin.lib.robototextview.util.RobotoTypefaceManager;
import com.gc.materialdesign.views.Button;
import com.gc.materialdesign.widgets.Dialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProgramSelectFragment extends Fragment {

    /**
     * Container that receives one inflated row plus a divider for each program; it is bound by the
     * generated ViewBinder.
     */
    @Bind(R.id.lv_program_list) LinearLayout programList;
    private Handler mHandler;
    private ProgressDialog barProgressDialog;
    private Persistence persistence;
    /**
     * heightValue is always in cm, while weightValue and weightGoal stay in the user's unit (kg or
     * lb). bmiValue stays 0 when height or weight is missing, and bmiGoal is 0 when weight is
     * missing.
     */
    private float bmiValue = 0.0f, heightValue = 0.0f, weightValue = 0.0f, weightGoal = 0.0f, bmiGoal = 0.0f;
    /**
     * Computed once in initValues; saveProgramType stores it and saveToServer sends it with the
     * chosen program.
     */
    private int bmiClass;
    private com.gc.materialdesign.widgets.ProgressDialog mProgressDialog;
    /**
     * List index doubles as row position, so it must match the POS_ constants and the switches in
     * tracking and setProgramType.
     */
    private List<ProgramBase> list;
    /**
     * Overwritten by setProgramType on every row click, before any dialog can confirm it.
     */
    private int programType = P.PR_CUSTOM;
    /**
     * Row indexes that pick a layout: 0 and 1 use the custom layout with BMI figures, and 2 and 3
     * use the diet layout.
     */
    private final int POS_CUSTOM = 0, POS_CUSTOM_RUN = 1, POS_DIET_S = 2, POS_DIET_E = 3;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_program_select, container, false);
        // Must run before initProgramList, which adds rows to the bound programList.
        ButterKnife.bind(this, view);

        persistence = Persistence.getInstance(getActivity());
        // Order matters: initProgramList reads the figures from initValues and the list from
        // initPrograms.
        initValues();
        initPrograms();
        initProgramList();
        setTitle();
        initAds(view);
        initTracker();
        return view;
    }

    private void initTracker() {
        // Assumes the application object is AnalyticsDasi; any other application class makes this
        // cast throw.
        Tracker t = ((AnalyticsDasi) getActivity().getApplication()).getTracker();
        t.setScreenName("Program");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void initAds(View view) {
        // Loads a default request into the layout's ad view; nothing else here touches the ad.
        final AdView adView = (AdView) view.findViewById(R.id.ad_program);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private boolean checkStatus() {
        boolean ready = true;
        if (persistence.getAge() == 0 || persistence.getHeight() == 0.0f || persistence.getWeight() == 0.0f) {
            ready = false;
        }
        return ready;
    }

    private void initValues() {
        // Created on the thread running onCreateView (the main thread), so the delayed generation
        // task later runs there and may touch views and dialogs.
        mHandler = new Handler();

        heightValue = getHeight();
        weightValue = persistence.getWeight();
        if (heightValue != 0.0f && weightValue != 0.0f) {
            // Uses the unit-converted getHeight and getWeight, so BMI is always computed from cm
            // and kg.
            bmiValue = BMI.getBmi(persistence.getAge(), getHeight(), getWeight());
        }
        int age = persistence.getAge();
        int gender = persistence.isMale() ? BMI.MALE: BMI.FEMALE;
        // Runs even when bmiValue is still 0, so a class is always assigned.
        bmiClass = BMI.getBMIClass(age, bmiValue, gender);

        // The goal is projected in kg and converted back to the user's unit only for display, in
        // the last step.
        float goal = getWeightGoal(getWeight(), heightValue, bmiClass, age, gender);

        if (weightValue == 0.0f) bmiGoal = 0.0f;
        else bmiGoal = BMI.getBmi(age, heightValue, goal);

        weightGoal = getWeightonUnit(goal);
    }

    private float getHeight() {
        float height;
        if (persistence.isCm()) {
            height = persistence.getHeight();
        } else {    // feet-inch -> cm
            // 1/0.032808 is about 30.48 cm per foot and 1/0.3937 about 2.54 cm per inch; 5 ft 9 in
            // gives 152.4 + 22.86 = 175.26 cm.
            height = persistence.getHeightFT() / 0.032808f;
            height += persistence.getHeightIN() / 0.3937f;
        }
        return height;
    }

    private float getWeightonUnit(float weightKg) {
        float weight = weightKg;
        // 2.2 lb per kg, e.g. a 71.5 kg goal is shown as 157.3 lb.
        if (!persistence.isKg()) weight = weightKg * 2.2f;

        return weight;
    }

    private float getWeight() {
        float weight = persistence.getWeight();
        // Stored pounds become kg, e.g. 176 lb becomes 80 kg.
        if (!persistence.isKg()) weight /= 2.2f;
        Log.e("", "Weight:" + weight);
        return weight;
    }

    /**
     * Projects the weight after three months. Each pass takes the BMI class from the weight reached
     * so far: 80 kg at 175 cm loses 5% as overweight, then 3% a month as healthy, about 71.5 kg.
     * The bmiClass argument is overwritten before use.
     */
    private float getWeightGoal(float weight, float height, int bmiClass, int age, int gender) {
        float goal = weight;
        int month = 3;
        // The class is recomputed each month, so the loss rate drops as the projected weight moves
        // into a lower-ranked class.
        for (int i = 0; i < month; i++) {
            float bmi = BMI.getBmi(age, height, goal);
            bmiClass = BMI.getBMIClass(age, bmi, gender);

            // The double factor is applied to a float, so the product is narrowed back to float on
            // each pass.
            goal *= getWeightLossPortion(bmiClass);
        }
        return goal;
    }

    // Monthly weight factor for a BMI class
    private double getWeightLossPortion(int bmiClass) {
        // Any class not listed below keeps 1, which projects no change for that month.
        double portion = 1;
        switch (bmiClass) {
            case 4096:
            case 4097:
            case 4098:
            case 4100:
                // The float literals widen to double, so 0.99f is slightly different from 0.99;
                // the effect on a three-month projection is negligible.
                portion = 0.99f;
                break;
            case 8192:
                portion = 0.97f;
                break;
            case 16384:
                portion = 0.95f;
                break;
            case 32768:
            case 32769:
                portion = 0.93f;
                break;
            case 32770:
            case 32772:
                portion = 0.90f;
                break;
        }
        return portion;
    }

    private void initProgramList() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (int programIndex = 0; programIndex < list.size(); programIndex++) {
            final ProgramBase program = list.get(programIndex);

            View v;
            // Index checks tie the layout to list order: moving a program in initPrograms changes
            // which layout it gets.
            if (programIndex == POS_CUSTOM || programIndex == POS_CUSTOM_RUN) {
                v = inflater.inflate(R.layout.item_program_custom, programList, false);
                TextView bmi = (TextView) v.findViewById(R.id.tv_program_select_bmi_value);
                TextView bmi_goal = (TextView) v.findViewById(R.id.tv_program_select_bmi_goal_value);
                TextView weight = (TextView) v.findViewById(R.id.tv_program_select_weight_value);
                TextView weight_goal = (TextView) v.findViewById(R.id.tv_program_select_weight_goal_value);

                bmi.setText(String.format("%.1f", bmiValue));
                bmi_goal.setText(String.format("%.1f", bmiGoal));
                weight.setText(String.format("%.1f", weightValue));
                weight_goal.setText(String.format("%.1f", weightGoal));
            } else if (programIndex == POS_DIET_S || programIndex == POS_DIET_E) {
                v = inflater.inflate(R.layout.item_program_diet, programList, false);
            } else {
                v = inflater.inflate(R.layout.item_program, programList, false);
                TextView part = (TextView) v.findViewById(R.id.tv_program_main_part1);
                // The generic layout reads indexes 0 to 2, so every program past position 3 must
                // return at least three main parts.
                part.setText(program.getProgramMainParts()[0]);
                TextView part1 = (TextView) v.findViewById(R.id.tv_program_main_part2);
                part1.setText(program.getProgramMainParts()[1]);
                TextView part2 = (TextView) v.findViewById(R.id.tv_program_main_part3);
                part2.setText(program.getProgramMainParts()[2]);
            }

            TextView tvTitle = (TextView) v.findViewById(R.id.tv_program_name);
            TextView tvDesc = (TextView) v.findViewById(R.id.tv_program_description);
            ImageView icon = (ImageView) v.findViewById(R.id.iv_program_icon);
            TextView tvWeeks = (TextView) v.findViewById(R.id.tv_program_weeks);

            tvTitle.setText(program.getTitle());
            tvTitle.setTextColor(getResources().getColor(program.getTitleColor()));
            tvDesc.setText(program.getDescription());
            icon.setImageResource(program.getIcon());
            // Integer division gives whole weeks, e.g. 30 days shows 4.
            tvWeeks.setText(String.valueOf(program.getTotalDays() / 7));
            // Copied to a final local so each listener keeps its own row index.
            final int position = programIndex;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picks the program and opens a dialog first, then logs a "View" event for the
                    // row.
                    onClickProgram(position, program);
                    tracking(position, false);
                }
            });

            programList.addView(v);
            // A divider follows every row, including the last one.
            programList.addView(inflater.inflate(R.layout.divider, programList, false));
        }
    }

    private void saveToServer() {
        NetApp n = NetApp.getInstance(getContext());
        // Asynchronous call carrying the type, BMI class and the current time. Only a non-null
        // reply changes state, storing the server's id as the program UID. A failure is only
        // logged.
        n.setProgram(persistence.getUID(), new Program(programType, bmiClass, new Date()), new Callback<Program>() {
            @Override
            public void success(Program program, Response response) {
                Log.e("program", "success");
                if (program != null) persistence.setProgramUID(program.getId());
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("program", "Fail");
            }
        });
    }

    private void tracking(int position, boolean confirm){
        Tracker tracker = ((AnalyticsDasi)getActivity().getApplication()).getTracker();
        // The same row positions are logged twice: "View" when a row is clicked and "Confirm" when
        // generation starts.
        String action = confirm?"Confirm":"View", program = "";
        switch (position){
            case 0: program = "Custom"; break;
            case 1: program = "Custom_Run"; break;
            case 2: program = "15Min"; break;
            case 3: program = "Short-term"; break;
            case 4: program = "Wedding_Man"; break;
            case 5: program = "Wedding_Woman"; break;
            case 6: program = "Beach_Man"; break;
            case 7: program = "Beach_Woman"; break;
        }
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Program")
                .setAction(action)
                .setLabel(program)
                .build());
    }

    private void showAlertDialog() {
        // Shown when height or weight is missing. Accepting leaves through the host's moveBack.
        Dialog dialog = new Dialog(getActivity(),
                getResources().getString(R.string.alert), getResources().getString(R.string.alert_program_empty));
        dialog.setTextColor(getResources().getColor(R.color.theme));
        dialog.setTextTypeFace(RobotoTypefaceManager.obtainTypeface(getActivity(), 4));
        dialog.setButtonTypeFace(RobotoTypefaceManager.obtainTypeface(getActivity(), 4));
        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveBack();
            }
        });
        // The cancel listener does nothing itself.
        dialog.addCancelButton(getResources().getString(R.string.tx_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    private void showPreviewDialog(final int position, ProgramBase program) {
        final ProgramPreviewDialog dialog = new ProgramPreviewDialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.show();
        Button startButton = (Button) dialog.findViewById(R.id.bt_program_preview_confirm);
        Button cancelButton = (Button) dialog.findViewById(R.id.bt_program_preview_cancel);
        TextView title = (TextView) dialog.findViewById(R.id.tv_workout_guide_bar);
        TextView schedule = (TextView) dialog.findViewById(R.id.tv_program_preview_description_schedule_value);
        TextView detail = (TextView) dialog.findViewById(R.id.tv_program_preview_description_detail);
        ImageView part = (ImageView) dialog.findViewById(R.id.iv_program_preview_point_part);
        title.setText(program.getTitle());
        // Same whole-week figure as the row, e.g. 56 days shows 8.
        schedule.setText(String.valueOf(program.getTotalDays() / 7));
        detail.setText(program.getDescriptionDetails());
        part.setImageResource(program.getProgramMainPart());

        startButton.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fs_program_detail_desc_button));
        startButton.getTextView().setTypeface(RobotoTypefaceManager.obtainTypeface(getActivity(), 4));
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A non-zero stored type means a program is already active, so the user must agree
                // to replace it first.
                if(persistence.getProgramType() != 0) {
                    openResetAlertDialog(position);
                }else {
                    showProgressDialog();
                    tracking(position, true);
                }
            }
        });

        cancelButton.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fs_program_detail_desc_button));
        cancelButton.getTextView().setTypeface(RobotoTypefaceManager.obtainTypeface(getActivity(), 4));
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Not cancelable, so it stays up until the delayed task, or the end of the screen, dismisses it.
     */
    public void showProgressDialog() {
        mProgressDialog = new com.gc.materialdesign.widgets.ProgressDialog(getActivity(), getResources().getString(R.string.tx_generating_program), getResources().getColor(R.color.theme), 18);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mProgressDialog.getTitleTextView().setTypeface(RobotoTypefaceManager.obtainTypeface(getActivity(), 2));

        // The three-second delay only paces the progress display. Saving locally comes before the
        // server call and navigation, and moveNext goes last because it leaves this screen.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                saveProgramType();
                saveToServer();
                moveNext();
            }
        }, 3000);
    }

    @Override
    public void onDestroyView() {
        // A generation still waiting goes with the screen (as on rotation), and so does its dialog.
        mHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        super.onDestroyView();
    }

    public void showProgressDialog_old() {
        barProgressDialog = new ProgressDialog(getActivity());
        barProgressDialog.setTitle("Program generating");
        barProgressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        barProgressDialog.setProgress(0);
        barProgressDialog.setMax(100);
        barProgressDialog.show();

        final Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    do {
                        if (barProgressDialog.getProgress() > barProgressDialog
                                .getMax()) {
                            return;
                        }
                        Thread.sleep(10);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                barProgressDialog.incrementProgressBy(1);
                            }
                        });
                    } while (barProgressDialog.getProgress() != barProgressDialog
                            .getMax());
                    barProgressDialog.dismiss();
                    saveProgramType();
                    moveNext();
                } catch (Exception e) {
                }
            }
        });
        t.start();
    }

    private void saveProgramType() {
        // Copies the current profile into program-specific fields as a snapshot. Height and weight
        // are copied in the stored unit, not converted, so later profile edits don't change the
        // active program.
        persistence.setWizardMode(false);
        persistence.setProgramType(programType);
        persistence.setProgramAge(persistence.getAge());
        persistence.setProgramHeight(persistence.getHeight());
        persistence.setProgramMale(persistence.isMale());
        persistence.setProgramWeight(persistence.getWeight());
        persistence.setProgramBmi(bmiClass);
        // The program starts counting from now, and today is cleared so it is worked out again for
        // the new start.
        persistence.setStartDay(new Date());
        persistence.setToday(null);
        // The new program's first day takes no ticks left from an earlier one.
        persistence.setTodayPlan(-1);
    }

    private String removeDot(float value) {
        String str = String.valueOf(value);
        if (str.endsWith(".0")) {
            str = str.substring(0, str.length() - 2);
        }
        return str;
    }

    private void onClickProgram(int position, ProgramBase program) {
        // The type is set on every click, even when the alert is shown instead, so whichever
        // confirm path runs next uses this row's program.
        setProgramType(position);
        // Same zero test that initValues used; bmiValue and bmiGoal are only meaningful when both
        // values are set.
        if (heightValue != 0.0f && weightValue != 0.0f){
            showPreviewDialog(position, program);
        }else{
            showAlertDialog();
        }
    }

    private void setProgramType(int position) {
        // Positions outside 0 to 7 leave the previous type in place.
        switch (position) {
            case 0:
                programType = P.PR_CUSTOM; break;
            case 1:
                programType = P.PR_CUSTOM_RUN; break;
            case 2:
                programType = P.PR_15MIN; break;
            case 3:
                programType = P.PR_SHORTEST; break;
            case 4:
                programType = P.PR_WEDDING_M; break;
            case 5:
                programType = P.PR_WEDDING_F; break;
            case 6:
                programType = P.PR_BEACH_M; break;
            case 7:
                programType = P.PR_BEACH_F; break;
        }
    }

    private void setTitle() {
        TopActivity activity = (TopActivity) getActivity();
        // Uses the second entry of menu_l1 as the title, and requires the host to be a
        // TopActivity.
        activity.setActionBarTitle(getResources().getStringArray(R.array.menu_l1)[1]);
    }

    private void initPrograms() {
        list = new ArrayList<>();
        list.add(new ProgramCustom());
        list.add(new ProgramCustomWithRun());
        list.add(new Program15Min());
        list.add(new ProgramShortTerm());
        list.add(new ProgramWeddingReadyForMan());
        list.add(new ProgramWeddingReadyForWoman());
        list.add(new ProgramBeachReadyForMan());
        list.add(new ProgramBeachReadyForWoman());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    private void moveNext() {
        // Navigation is handed to the host activity, which decides what the next screen is.
        final TopActivity activity = (TopActivity) getActivity();
        activity.moveNext();
    }

    private void moveBack() {
        final TopActivity activity = (TopActivity) getActivity();
        activity.moveBack();
    }

    /**
     * Reached from the preview when a program is already stored. Accepting starts the same
     * generation path as a first-time start, which overwrites the stored program.
     */
    public void openResetAlertDialog(final int position) {
        final Dialog dialog = new Dialog(getActivity(), getResources().getString(R.string.alert),
                getResources().getString(R.string.alert_program_reset));
        dialog.setTextColor(getResources().getColor(R.color.theme));
        dialog.setTextTypeFace(RobotoTypefaceManager.obtainTypeface(getActivity(), 4));
        dialog.setButtonTypeFace(RobotoTypefaceManager.obtainTypeface(getActivity(), 4));
        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                tracking(position, true);
            }
        });
        dialog.addCancelButton(getResources().getString(R.string.tx_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The accept label is replaced after show(), so this dialog's button reads as a program
        // start rather than the default text.
        dialog.getButtonAccept().setText(getResources().getString(R.string.tx_program_start));
    }
}
