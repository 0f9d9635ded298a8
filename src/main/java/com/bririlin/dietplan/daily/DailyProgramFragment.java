/*
 * Shows the exercise list for the current day of a generated training plan and, from the second
 * day on, the previous day's list, and lets the user tick off each exercise. onCreateView checks
 * the stored profile, builds the plan with ProgramBuilder, works out the day index from the stored
 * start date, then fills both lists through setProgram and the header through setOthers. Tick
 * states live in Persistence under a running row index, in separate today and yesterday slots.
 * Each tick change rewrites the header, a percentage clear log and a progress record sent through
 * NetApp. movePrev and moveNext only switch which prebuilt list is visible and which DailyProgram
 * the header and ticks act on.
 */
package com.bririlin.dietplan.daily;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlin.dietplan.AnalyticsDasi;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.network.Progress;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.program.DayPlan;
import com.bririlin.dietplan.program.P;
import com.bririlin.dietplan.program.ProgramBuilder;
import com.bririlin.dietplan.program.ProgramStatic;
import com.bririlin.dietplan.program.ProgramWorkoutIndex;
import com.bririlin.dietplan.program.Repeats;
import com.bririlin.dietplan.program.WorkoutBase;
import com.bririlin.lib.robototextview.util.RobotoTypefaceManager;
import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.widgets.Dialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DailyProgramFragment extends Fragment{
	@Bind(R.id.layout_entry_point_workout)
	LinearLayout parent_today;
	@Bind(R.id.layout_entry_point_workout_yesterday)
	LinearLayout parent_yesterday;
	@Bind(R.id.tv_daily_day_value)
	TextView tv_workoutDay;
	@Bind(R.id.tv_daily_count_value)
	TextView tv_count;
	@Bind(R.id.tv_daily_min_value)
	TextView tv_min;
	@Bind(R.id.iv_daily_body_part)
	ImageView iv_bodyPart;

	@Bind(R.id.btn_move_next)
	View lo_btn_next;
	@Bind(R.id.btn_move_prev)
	View lo_btn_prev;
	@Bind(R.id.iv_move_next)
	View iv_btn_next;
	@Bind(R.id.iv_move_prev)
	View iv_btn_prev;
	private AdView mAdView;

	/**
	 * Plan entries above AEROVIC form the warm-up block shown once before the circuits, and the
	 * block gets the running heading when its first entry is AEROVIC_RUN or higher. Entries below
	 * AEROVIC are circuit exercises.
	 */
	private final int AEROVIC = 900;
	private final int AEROVIC_RUN = 906;

	/**
	 * Negative codes that getPlanDay returns in place of a day index; showConfirmDialog also takes
	 * them to pick its message and the screen its button opens.
	 */
	private final int EMPTY_PROGRAM = -1;
	private final int END_PROGRAM = -2;
	private final int SELECT_PROGRAM = -3;

	private Persistence persistence;
	private ProgramBuilder mProgram;
	/**
	 * Check box width, taken from the first laid-out row and reused for every later row so the
	 * boxes line up.
	 */
	private int mCheckWidth = 0;

	/**
	 * One heading per circuit, so a day plan's circuit count must not exceed these five entries.
	 */
	private int[] circuitIndex = {R.string.tx_circuit1, R.string.tx_circuit2,
								  R.string.tx_circuit3, R.string.tx_circuit4,
								  R.string.tx_circuit5};

	private int mPlanDay;
	private int mBmiClass;
	/**
	 * Date stored with the clear log and the progress record; setToday sets it to today or
	 * yesterday to match the program shown.
	 */
	private Date programDay;
	private ProgramWorkoutIndex pwi;

	/**
	 * mDailyProgram is whichever of yesterday or today the header and tick listeners currently act
	 * on; yesterday stays null on day 0.
	 */
	private DailyProgram mDailyProgram, yesterday, today;

	/**
	 * Holds 0 while today is shown and -1 while yesterday is shown; movePrev and moveNext act only
	 * from the matching value.
	 */
	private int dayOffset = 0;

	public DailyProgramFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_daily_program, container, false);
		ButterKnife.bind(this, view);

		// persistence has to be set before checkReady and every init step, because all of them
		// read it.
		persistence = Persistence.getInstance(getActivity());

		// The plan is built only when the profile is complete, and the lists are built only when
		// the plan has not ended. Ads, tracking and the menu are set up in every case.
		if(checkReady()) {
			initProgram();
			if(isProgramCompleted()) {
				initTitle();
				initPlanDay();
				// Runs before initTodayProgram so that, on the first open of a new day,
				// yesterday's slot already holds the earlier ticks when setProgram decides whether
				// to restore them.
				initClearLog();
				initButtons();
				initTodayProgram();
			}
		}

		initAds(view);
		initTracker();

		setHasOptionsMenu(true);

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_daily, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_move_hub) {
			((TopActivity)getActivity()).setFragment(5);
			trackingCast();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initTracker() {
		Tracker t = ((AnalyticsDasi) getActivity().getApplication()).getTracker();
		t.setScreenName("Today Workout");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	private void initAds(View view) {
		mAdView = (AdView) view.findViewById(R.id.ad_daily);

		refreshAds();
	}

	private void refreshAds() {
		AdRequest adRequest = new AdRequest.Builder().build();

		if(mAdView != null)
			mAdView.loadAd(adRequest);
	}

	/**
	 * Returns false and shows the end-of-plan dialog once the day index has passed the plan
	 * length; an EMPTY_PROGRAM result still returns true.
	 */
	private boolean isProgramCompleted() {
		int planDay = getPlanDay();
		if(planDay == END_PROGRAM) {
			showConfirmDialog(END_PROGRAM);
			return false;
		}

		return true;
	}

	private void initButtons() {
		// Day 0 has no yesterday list, so the back arrow is hidden.
		if(mPlanDay <= 0)
			iv_btn_prev.setVisibility(View.INVISIBLE);
	}

	private void initPlanDay() {
		mPlanDay = getPlanDay();
	}

	// On a new day, the stored clear state of today becomes yesterday's
	private void initClearLog() {
		// Example: ticks saved on plan day 4 leave 4 as today's plan. Opening on day 5 gives 5-1
		// == 4, so today's flags for indices 0 to 99 are copied into yesterday's slot and the
		// yesterday plan becomes 4. A second open on day 5 copies nothing, because setProgram has
		// since stored 5 as today's plan.
		if(mPlanDay-1 == persistence.getTodayPlan()) {
			persistence.setYesterdayPlan(mPlanDay-1);
			for(int index = 0; index < 100; index++) {
				if(persistence.isClear(index, true)) {
					persistence.setClear(index, true, false);
				} else {
					persistence.setClear(index, false, false);
				}
			}
		}
	}

	private void initTodayProgram() {
		// Yesterday's list is built first. Both lists are built here, and navigation later only
		// toggles their visibility.
		if(mPlanDay > 0) {
			yesterday = new DailyProgram().setPlanDay(mPlanDay-1)
					.setParent(parent_yesterday).setToday(false);
			setProgram(yesterday);
		}

		today = new DailyProgram().setPlanDay(mPlanDay)
				.setParent(parent_today).setToday(true);
		// today must be the selected program before setOthers, which reads mDailyProgram.
		setDailyProgram(today);
		setProgram(today);
		setOthers();
	}

	private void setDailyProgram(DailyProgram dp) {
		mDailyProgram = dp;
	}

	/**
	 * Refreshes the header for mDailyProgram. It runs at creation and after every day switch, so
	 * each switch also rewrites the clear log and sends progress again.
	 */
	private void setOthers() {
		setToday(mDailyProgram);
		setWorkoutCount();
		setWorkoutTime();
		setBodyPart(mDailyProgram.getPlanDay());
		trackingDay();
	}

	/**
	 * A mainPart that matches no case leaves resId at 0.
	 */
	private void setBodyPart(int day) {
		DayPlan dp = mProgram.getDayProgram(day);
		// mainPart is a combination of body-part flags
		int mainPart = dp.getMainPart();
		int resId = 0;

		switch(mainPart) {
			case P.PT_ABS:
				resId = R.drawable.abs;
				break;
			case P.PT_ABS_SHOULDER:
				resId = R.drawable.abs_shoulder;
				break;
			case P.PT_ABS_HIP:
				resId = R.drawable.abs_hip;
				break;
			case P.PT_ABS_LOWER:
				resId = R.drawable.abs_lowerbody;
				break;
			case P.PT_BACK:
				resId = R.drawable.back;
				break;
			case P.PT_BACK_SHOULDER:
				resId = R.drawable.back_shoulder;
				break;
			case P.PT_BACK_HIP:
				resId = R.drawable.back_hip;
				break;
			case P.PT_BACK_LOWER:
				resId = R.drawable.back_lowerbody;
				break;
			case P.PT_CHEST:
				resId = R.drawable.chest;
				break;
			case P.PT_CHEST_SHOULDER:
				resId = R.drawable.chest_shoulder;
				break;
			case P.PT_CHEST_BACK:
				resId = R.drawable.chest_back;
				break;
			case P.PT_CHEST_HIP:
				resId = R.drawable.chest_hip;
				break;
			case P.PT_CHEST_CORE:
				resId = R.drawable.chest_core;
				break;
			case P.PT_CHEST_LOWER:
				resId = R.drawable.chest_lowerbody;
				break;
			case P.PT_SHOULDER:
				resId = R.drawable.shoulder;
				break;
			case P.PT_CORE:
				resId = R.drawable.core;
				break;
			case P.PT_CORE_LOWER:
				resId = R.drawable.core_lowerbody;
				break;
			case P.PT_HIP:
				resId = R.drawable.hip;
				break;
			case P.PT_LOWER:
				resId = R.drawable.lowerbody;
				break;
			case P.PT_AEROVIC:
				resId = R.drawable.aerovic;
				break;
			case P.PT_BODY:
				resId = R.drawable.body;
				break;
		}

		iv_bodyPart.setImageResource(resId);
	}

	private void setWorkoutCount() {
		String count = mDailyProgram.getWorkoutClear()
				+ "/" + mDailyProgram.getWorkoutCount();
		tv_count.setText(count);

		// Stores the clear ratio as a whole percentage: 3 of 5 done gives 3*100/5 = 60, and 2 of 3
		// gives 66 because of integer division.
		persistence.addClearLog(programDay, mDailyProgram.getWorkoutClear()*100/mDailyProgram.getWorkoutCount());
		saveToServer();
	}

	private void saveToServer() {
		// The result is only logged, and a failed send is not retried here.
		NetApp n = NetApp.getInstance(getContext());
		n.setProgress(persistence.getUID(), new Progress(mPlanDay, programDay,
				mDailyProgram.getWorkoutCount(), mDailyProgram.getWorkoutClear(),
				persistence.getProgramUID()), new Callback<Progress>() {
			@Override
			public void success(Progress progress, Response response) {
				Log.d("progress", "success");
			}

			@Override
			public void failure(RetrofitError error) {
				Log.d("progress", "fail");
			}
		});
	}

	private void setToday(DailyProgram dailyProgram) {
		// Plan days are 0-based internally and shown 1-based, so day index 0 reads as 1.
		tv_workoutDay.setText(
				String.valueOf(dailyProgram.getPlanDay() + 1));
		programDay = getDate(dailyProgram.isToday());
	}

	private Date getDate(boolean today) {
		// Yesterday is found by stepping the calendar back one date, which carries across month
		// and year boundaries.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		calendar.add(Calendar.DATE, today ? 0 : -1);

		return calendar.getTime();
	}

	private void initTitle() {
		TopActivity activity = (TopActivity) getActivity();
		activity.setActionBarTitle(getResources().getStringArray(
				R.array.menu_l1)[2]);
	}

	private boolean checkReady() {
		// Outside wizard mode no profile checks are made, and the plan is built from whatever is
		// stored.
		if(persistence.isWizardMode()) {
			if(persistence.getAge() == 0
					|| persistence.getHeight() == 0.0f
					|| persistence.getWeight() == 0.0f) {
				showConfirmDialog(EMPTY_PROGRAM);
				return false;
			}

			// A stored program type of 0 shows the select-program dialog. It is checked after the
			// body measurements, so a missing profile is reported first.
			if(persistence.getProgramType() == 0) {
				showConfirmDialog(SELECT_PROGRAM);
				return false;
			}
		}
		return true;
	}

	/**
	 * Gives the 0-based plan day counted from the stored start date. Example: a start three days
	 * ago on a 28-day plan gives 3, while 28 or more days gives END_PROGRAM. A missing start date,
	 * or a plan not yet built, gives EMPTY_PROGRAM.
	 */
	private int getPlanDay() {
		Date startDay = persistence.getStartDay();
		if(startDay != null && mProgram != null) {
			int day = diffOfDate(startDay, new Date());
			if(day >= mProgram.getTotalDays())
				day = END_PROGRAM;
			return day;
		}
		return EMPTY_PROGRAM;
	}

	public int diffOfDate(Date beginDate, Date endDate) {
		final long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000;

		long days = 0;
		// Formatting and then parsing with a date-only pattern drops the time of day, so both
		// dates sit at local midnight. A start late in the evening therefore counts as one full
		// day by the next morning.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"dd/MM/yyyy");

		try {
			Date dateIni = formatter.parse(formatter.format(beginDate));
			Date dateFin = formatter.parse(formatter.format(endDate));

			// Rounded, as a day across a daylight-saving change is an hour short or long.
			days = Math.round((dateFin.getTime() - dateIni.getTime()) / (double) MILLISECS_PER_DAY);
		} catch (Exception e) {
			// A parse failure leaves days at 0, so the caller sees day 0.
			e.printStackTrace();
		}

		return (int)days;
	}

	private void initProgram() {
		int program = persistence.getProgramType();
		mBmiClass = persistence.getProgramBmi();
		// build must run before the program is handed to ProgramStatic and before any
		// getDayProgram call.
		mProgram = new ProgramBuilder(program, mBmiClass);
		mProgram.build();

		ProgramStatic ps = ProgramStatic.getInstance();
		ps.setProgram(mProgram);
		// pwi comes from the shared ProgramStatic after it has received mProgram; addWorkout looks
		// up each exercise in it.
		pwi = ps.getProgramWorkoutIndex();

		dayOffset = 0;
	}

	private void setProgram(DailyProgram dailyProgram) {
		// Adds one day's rows under the program's parent layout. Each row is numbered with the
		// program's running workout count, which is also its Persistence index.
		DayPlan dp = mProgram.getDayProgram(dailyProgram.getPlanDay());
		int[] programs = dp.getPrograms();

		dailyProgram.setCircuit(dp.getCircuit());

		boolean retrieve = false;
		int planDay = dailyProgram.getPlanDay();

		int day;
		// Each slot remembers which plan day its tick flags belong to; the stored day is read
		// before it is overwritten with this one.
		if(dailyProgram.isToday()) {
			day = persistence.getTodayPlan();
			persistence.setTodayPlan(planDay);
		} else {
			day = persistence.getYesterdayPlan();
			persistence.setYesterdayPlan(planDay);
		}

		// When the slot already belongs to this day, the saved ticks are restored. Otherwise every
		// index is reset to unticked, so flags from another day don't show.
		if(day != -1 && day == planDay)
			retrieve = true;

		View contentView;
		boolean warmupAdded = false;

		// Example: programs {901, 3, 5} with 2 circuits gives a warm-up heading and row 0 for 901,
		// then two circuit headings, each followed by rows for 3 and 5 (indices 1-2, then 3-4), so
		// workoutCount ends at 5. An entry equal to AEROVIC matches neither loop.
		for(int index=0; index<programs.length; index++) {
			if(programs[index] > AEROVIC) {
				if(!warmupAdded) {
					// Only the first warm-up entry chooses the heading, so a later entry from
					// AEROVIC_RUN up still sits under the warm-up heading if a lower entry came
					// first.
					if(programs[index] >= AEROVIC_RUN) {
						addRunning(dailyProgram.getParent());
					} else {
						addWarmup(dailyProgram.getParent());
					}
					addDivider(dailyProgram.getParent());
					warmupAdded = true;
				}

				contentView = addWorkout(dailyProgram.getParent(), programs[index],
						dailyProgram.getWorkoutCount());

				if(retrieve) {
					if (persistence.isClear(dailyProgram.getWorkoutCount(), dailyProgram.isToday())) {
						((CheckBox) contentView.findViewById(R.id.civ_check)).setChecked(true);
						dailyProgram.upClearCount();
					}
				} else {
					persistence.setClear(dailyProgram.getWorkoutCount(),false, dailyProgram.isToday());
				}
				dailyProgram.upWorkoutCount();
			}
		}

		// Every circuit repeats all the entries below AEROVIC, so each repetition gets its own
		// index and its own tick.
		for(int circuit=0; circuit<dailyProgram.getCircuit(); circuit++) {
			addCircuit(dailyProgram.getParent(), circuit);
			addDivider(dailyProgram.getParent());
			for(int index=0; index<programs.length; index++) {
				if(programs[index] < AEROVIC) {
					contentView = addWorkout(dailyProgram.getParent(), programs[index],
							dailyProgram.getWorkoutCount());

					if(retrieve) {
						if (persistence.isClear(dailyProgram.getWorkoutCount(), dailyProgram.isToday())) {
							((CheckBox) contentView.findViewById(R.id.civ_check)).setChecked(true);
							dailyProgram.upClearCount();
						}
					} else {
						persistence.setClear(dailyProgram.getWorkoutCount(),false, dailyProgram.isToday());
					}
					dailyProgram.upWorkoutCount();
				}
			}
		}
	}

	/**
	 * With prev true, today's list slides out and yesterday's slides in; with false, the reverse.
	 * Both animations run for 200 ms.
	 */
	private void removeContents(boolean prev) {
		Animation ani;
		LinearLayout parent;
		if(prev) {
			ani = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_disable);
			parent = parent_today;
		} else {
			ani = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_activate_back);
			parent = parent_yesterday;
		}

		ani.setDuration(200);
		parent.startAnimation(ani);
		parent.setVisibility(View.INVISIBLE);

		addContents(prev);
		// setOthers runs after the caller has switched mDailyProgram, so the header shows the
		// newly selected day.
		setOthers();
	}

	private void addContents(boolean prev) {
		Animation ani;
		LinearLayout parent;
		if(prev) {
			ani = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_activate);
			parent = parent_yesterday;
		} else {
			ani = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_disable_back);
			parent = parent_today;
		}

		ani.setDuration(200);
		parent.startAnimation(ani);
		parent.setVisibility(View.VISIBLE);
	}

	private void addDivider(LinearLayout parent) {
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.divider, null);
		parent.addView(contentView);
	}

	private void addWarmup(LinearLayout parent) {
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.item_daily_circuit, null);
		TextView circuit = (TextView) contentView.findViewById(R.id.tv_daily_program_circuit_value);

		circuit.setText(R.string.tx_warmgup);
		// Warm-up and running headings reuse the circuit row layout and differ only in text and
		// colour.
		circuit.setTextColor(getResources().getColor(R.color.theme_purple));
		parent.addView(contentView);
	}

	private void addRunning(LinearLayout parent) {
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.item_daily_circuit, null);
		TextView circuit = (TextView) contentView.findViewById(R.id.tv_daily_program_circuit_value);

		circuit.setText(R.string.tx_running);
		circuit.setTextColor(getResources().getColor(R.color.theme_green));
		parent.addView(contentView);
	}

	private void addCircuit(LinearLayout parent, int index) {
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.item_daily_circuit, null);
		TextView circuit = (TextView) contentView.findViewById(R.id.tv_daily_program_circuit_value);

		circuit.setText(circuitIndex[index]);
		parent.addView(contentView);
	}

	/**
	 * index is the plan entry looked up in pwi; programIndex is the row's Persistence index, which
	 * the check listener writes to.
	 */
	private View addWorkout(LinearLayout parent, int index, final int programIndex) {
		final View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.item_daily_program, null);
		TextView name = (TextView) contentView.findViewById(R.id.tv_daily_program_name);
		TextView repeat = (TextView) contentView.findViewById(R.id.tv_daily_program_repeat);
		final CheckBox checkView = (CheckBox) contentView.findViewById(R.id.civ_check);
		ImageView icon = (ImageView) contentView.findViewById(R.id.iv_daily_program_icon);

		ViewTreeObserver vto = contentView.getViewTreeObserver();
		// The row height is known only after layout, so the check box is sized in a layout
		// listener that removes itself on its first call. If the first row is 100 px high,
		// mCheckWidth becomes 120, and each box takes that width and its own row's height.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				int height = contentView.getHeight();
				if(mCheckWidth == 0)
					mCheckWidth = (int)(height * 1.2);
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(mCheckWidth, height);
				param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

				checkView.setLayoutParams(param);
			}
		});

		final WorkoutBase wb = this.pwi.getWorkout(index);
		name.setText(wb.getName());
		repeat.setText(getRepeat(wb));
		icon.setImageResource(wb.getPartIcon());

		parent.addView(contentView);

		// Tapping the row opens a full-screen guide for this exercise with amounts for mBmiClass;
		// the close image inside the dialog dismisses it.
		contentView.findViewById(R.id.layout_ripple_daily).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.playSoundEffect(android.view.SoundEffectConstants.CLICK);

				final WorkoutGuideDialog dialog = new WorkoutGuideDialog(getActivity(),
						android.R.style.Theme_Black_NoTitleBar_Fullscreen, wb, mBmiClass);
				dialog.show();

				ImageView iv = (ImageView)dialog.findViewById(R.id.iv_workout_detail_close);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				trackingDetail();
			}
		});

		checkView.setOncheckListener(new CheckBox.OnCheckListener() {
			@Override
			public void onCheck(boolean check) {
				checkView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				if (check) {
					persistence.setClear(programIndex, true, mDailyProgram.isToday());
					mDailyProgram.upClearCount();
					setWorkoutCount();
					trackingClear();
				} else {
					persistence.setClear(programIndex, false, mDailyProgram.isToday());
					mDailyProgram.downClearCount();
					setWorkoutCount();
				}
			}
		});

		return contentView;
	}

	/**
	 * Amounts depend on mBmiClass. A repeat type outside these three cases returns null.
	 */
	private String getRepeat(WorkoutBase wb) {
		String ret = null;
		Repeats repeats = wb.getRepeats();
		Repeats.eType type = repeats.getRepeatsType();
		switch(type) {
			case REPEAT:
				ret = repeats.getRepeat(mBmiClass) + " " + getResources().getString(R.string.tx_rpts);
				break;
			case SEC:
				ret = repeats.getRepeat(mBmiClass) + " " + getResources().getString(R.string.tx_sec);
				break;
			case MIN:
				ret = repeats.getRepeat(mBmiClass) + " " + getResources().getString(R.string.tx_min);
				break;
		}

		return ret;
	}

	private void trackingClear() {
		Tracker tracker = ((AnalyticsDasi)getActivity().getApplication()).getTracker();
		tracker.send(new HitBuilders.EventBuilder()
			.setCategory("Today Workout")
			.setAction("Click")
			.setLabel("Clear")
			.build());
	}

	private void trackingDetail() {
		Tracker tracker = ((AnalyticsDasi)getActivity().getApplication()).getTracker();
		tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Today Workout")
						.setAction("Click")
						.setLabel("Detail")
						.build());
	}

	private void trackingDay() {
		Tracker tracker = ((AnalyticsDasi)getActivity().getApplication()).getTracker();
		// The label uses getPlanDay, the real day index, not the day being shown.
		tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Today Workout")
						.setAction("View")
						.setLabel("Day:" + getPlanDay())
						.build());
	}

	private void trackingCast() {
		Tracker tracker = ((AnalyticsDasi)getActivity().getApplication()).getTracker();
		tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Today Workout")
						.setAction("Click")
						.setLabel("Cast")
						.build());
	}

	private void setWorkoutTime() {
		// Estimated minutes are 2 per row plus 3 per circuit, so 5 rows in 2 circuits show 5*2 +
		// 2*3 = 16.
		int workoutTime = 2;
		int restTime = 3;
		int min = mDailyProgram.getWorkoutCount() * workoutTime
				+ mDailyProgram.getCircuit() * restTime;

		tv_min.setText(String.valueOf(min));
	}

	private void showConfirmDialog(final int type) {
		int message = 0;
		if(type == EMPTY_PROGRAM)
			message = R.string.alert_program_empty;
		else if(type == END_PROGRAM)
			message = R.string.alert_program_end;
		else if(type == SELECT_PROGRAM)
			message = R.string.alert_program_select;

		final Dialog dialog = new Dialog(getActivity(), getResources().getString(
				R.string.alert), getResources().getString(message));
		// The dialog can't be closed by touching outside it or by pressing back, so accepting is
		// the only way out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setTextColor(getResources().getColor(R.color.theme));
		dialog.setTextTypeFace(RobotoTypefaceManager.obtainTypeface(getActivity(),
				4));
		dialog.setButtonTypeFace(RobotoTypefaceManager.obtainTypeface(getActivity(),
				4));

		dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TopActivity activity = (TopActivity) getActivity();
				// A missing profile leads to a different screen than an ended or unselected plan.
				if (type == EMPTY_PROGRAM) {
					activity.setFragment(0);
				} else if (type == END_PROGRAM || type == SELECT_PROGRAM) {
					activity.setFragment(1);
				}
			}
		});
		dialog.show();
		dialog.getButtonAccept().setText(getResources().getString(R.string.tx_confirm));
	}

	@Override
	public void onPause() {
		super.onPause();
		// The screen stays on only between onResume and onPause, so the display timeout doesn't
		// interrupt someone working through the list.
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@OnClick(R.id.btn_move_prev)
	public void movePrev() {
		Log.d("check", "dayoffset: "+dayOffset);
		// Does nothing when yesterday is already shown, or on day 0, where no yesterday list
		// exists.
		if(dayOffset != 0 || mPlanDay == 0)
			return;
		else {
			setDailyProgram(yesterday);
			parent_today.playSoundEffect(android.view.SoundEffectConstants.CLICK);
			dayOffset = -1;
			iv_btn_next.setVisibility(View.VISIBLE);
			iv_btn_prev.setVisibility(View.INVISIBLE);
		}

		removeContents(true);
	}

	@OnClick(R.id.btn_move_next)
	public void moveNext() {
		// Does nothing unless yesterday is shown; on day 0, movePrev never sets dayOffset to -1,
		// so this also returns there.
		if(dayOffset != -1 || mPlanDay == 0)
			return;
		else {
			setDailyProgram(today);
			parent_today.playSoundEffect(android.view.SoundEffectConstants.CLICK);
			dayOffset = 0;
			iv_btn_next.setVisibility(View.INVISIBLE);
			iv_btn_prev.setVisibility(View.VISIBLE);
		}

		removeContents(false);
	}
}
