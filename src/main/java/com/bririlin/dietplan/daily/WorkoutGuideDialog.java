/*
 * Shows one workout as a dialog with no title bar on a transparent window. It has a header with
 * the name, repeats, unit, body part and icon, then a swipeable pager with one page per step and,
 * when the ads manager allows it, one extra image page at the end. The four-argument constructor
 * builds everything at once and reads the ads manager before the pager is made, because the page
 * count and the last page both depend on it. For running workouts at the first service level, a
 * button is shown that launches a fixed companion app or opens its store page. The line indicator
 * tracks the pager's current page.
 */
package com.bririlin.dietplan.daily;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririlin.dietplan.R;
import com.bririlin.dietplan.ServiceLevel;
import com.bririlin.dietplan.ads.AdsManager;
import com.bririlin.dietplan.program.Repeats;
import com.bririlin.dietplan.program.WorkoutBase;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.LinePageIndicator;

public class WorkoutGuideDialog extends Dialog {

	/**
	 * This is the running icon resource; a workout whose part icon equals it counts as a running
	 * workout for the companion-app link.
	 */
	private int AEROBIC_RUN = R.drawable.icon_running;
	private ServiceLevel level = ServiceLevel.getInstance();
	private AdsManager ads = null;

	public WorkoutGuideDialog(Context context, int theme) {
		super(context, theme);
		// The title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_workout_guide_slide);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
	}
	public WorkoutGuideDialog(Context context, int theme, WorkoutBase workout, int bmiClass) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_workout_guide_slide);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ads = AdsManager.getInstance(getContext());
		initTitle(workout, bmiClass);

		initLink(workout);
		initSlideSteps(workout);
	}

	private void initLink(WorkoutBase workout) {
		int id = workout.getPartIcon();
        // Both conditions are needed; otherwise the link row keeps the visibility that the layout
        // gives it.
        if (id == AEROBIC_RUN && level.getServiceLevel() == ServiceLevel.SERVICE_L1 ){
			findViewById(R.id.layout_tranggle).setVisibility(View.VISIBLE);
			View btn = findViewById(R.id.bt_tranggle);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLink();
				}
			});
		}
		
	}

	private void openLink() {
		String packageName ="com.beaglemap.tranggle";
		PackageManager pm = getContext().getPackageManager();
		// The launch intent is null when the package has no launcher activity, which this code
		// takes to mean the app is not installed.
		Intent launch = pm.getLaunchIntentForPackage(packageName);
		if (launch != null) {
		// A dialog's context need not be an activity, so starting an activity from it needs a new
		// task.
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(launch);
		} else {
		// Not installed: open the store page, falling back to the web store
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id="+packageName));
		 try {
			 getContext().startActivity(i);
	     } catch (Exception e) {
	    	 // With no store app, the market: scheme has no handler and startActivity throws, so
	    	 // the same intent is retried with the web address; a failure here is not caught.
	    	 i.setData(Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
	    	 getContext().startActivity(i);
	     }
	}
}
	
	private void initTitle(WorkoutBase workout, int bmiClass) {
		TextView tv_name = (TextView) findViewById(R.id.tv_workout_guide_name);
		tv_name.setText(workout.getName());
		
		Repeats r = workout.getRepeats();
		TextView tv_rpts = (TextView) findViewById(R.id.tv_workout_guide_rpts_value);
		// The repeat count depends on the BMI class, so the same workout can show different
		// numbers for different classes.
		tv_rpts.setText(String.valueOf(r.getRepeat(bmiClass)));
		
		TextView tv_rpts_unit = (TextView) findViewById(R.id.tv_workout_guide_rpts_unit);
		Repeats.eType type = r.getRepeatsType();
		// Only these three types set a unit text; the unit view is left as the layout sets it for
		// any other type.
		switch (type) {
			case REPEAT: tv_rpts_unit.setText(R.string.tx_rpts); break;
			case SEC   : tv_rpts_unit.setText(R.string.tx_sec);  break;
			case MIN   : tv_rpts_unit.setText(R.string.tx_min);  break;
		}
		
		TextView tv_part = (TextView) findViewById(R.id.tv_workout_guide_part);
		tv_part.setText(workout.getPart());
		
		ImageView iv_icon = (ImageView) findViewById(R.id.iv_workout_guide_icon);
		iv_icon.setImageResource(workout.getPartIcon());
	}
	
	/**
	 * Adds every step as a row stacked into the entry-point layout instead of as a page, with a
	 * bottom margin of 10 pixels between rows.
	 */
	private void initSteps(WorkoutBase workout) {
		LinearLayout ep = (LinearLayout) findViewById(R.id.ll_workout_guide_entry_point);
		LayoutInflater lf = getLayoutInflater();
		for (int step = 0; step < workout.getStepCount(); step++) {
			View v = lf.inflate(R.layout.item_workout_detail, null);
			TextView tv_index = (TextView) v.findViewById(R.id.tv_workout_detail_step_value);
			tv_index.setText(String.valueOf(step + 1));
			TextView tv_desc = (TextView) v.findViewById(R.id.tv_workout_detail_description);
			tv_desc.setText(workout.getDescriptionID(step));
			TextView tv_tip = (TextView) v.findViewById(R.id.tv_workout_detail_tip);
			TextView tv_tip_value = (TextView) v.findViewById(R.id.tv_workout_detail_tip_value);
			if (workout.getTipID(step) != 0) {
				tv_tip_value.setText(workout.getTipID(step));
			}else {
				tv_tip.setVisibility(View.GONE);
				tv_tip_value.setVisibility(View.GONE);
			}

			ImageView iv_image = (ImageView) v.findViewById(R.id.iv_workout_detail_image);
			iv_image.setImageResource(workout.getWorkoutID(step));
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 10);
			
			v.setLayoutParams(lp);
			ep.addView(v);
		}
	}

/**
 * Fills the page with the full ad image, cropped to fit; when full ads are off, the page is an
 * empty image view.
 */
private View getAdsView(){
		ImageView iv = new ImageView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setLayoutParams(lp);
		if (ads.isFullAds()) {
			Picasso.with(getContext())
					.load(ads.getAdsFull().getFullImage())
					.noFade()
					.into(iv);
		}
		return iv;
	}
	private void initSlideSteps( WorkoutBase workout){
		ViewPager vp = (ViewPager) findViewById(R.id.pager);
		vp.setAdapter(new WorkoutSlidePagerAdapter(getContext(), workout));
		
		LinePageIndicator lineIndicator = (LinePageIndicator)findViewById(R.id.vp_workout_guide_indicator);
		lineIndicator.setViewPager(vp);
	}
	private class WorkoutSlidePagerAdapter extends PagerAdapter{
		private WorkoutBase mWorkout;
		private LayoutInflater lf;
		public WorkoutSlidePagerAdapter(Context context, WorkoutBase workout) {
			  lf = LayoutInflater.from(context);
			  mWorkout = workout;
		}
		@Override
		public int getCount() {
			// For example, 4 steps with workout ads on gives 5 pages, and index 4 is the ad page.
			int adsMore = ads.isWorkoutAds()?1:0;
			return mWorkout.getStepCount() + adsMore;
		}
		@Override
		public Object instantiateItem(View pager, int step) {
			View v;
			 // Any position past the last step is the ad page, which getCount allows only when
			 // workout ads are on.
			 if (step >= mWorkout.getStepCount() ) {
				 v = getAdsView();
				 ((ViewPager) pager).addView(v, 0);
			 }else {
			
			  v = lf.inflate(R.layout.item_workout_detail, null); 
			  
			  TextView tv_index = (TextView) v.findViewById(R.id.tv_workout_detail_step_value); 
			  tv_index.setText(String.valueOf(step + 1));
			  
			  TextView tv_desc = (TextView) v.findViewById(R.id.tv_workout_detail_description); 
			  tv_desc.setText(mWorkout.getDescriptionID(step));
			  
			  TextView tv_tip = (TextView) v.findViewById(R.id.tv_workout_detail_tip);
			  TextView tv_tip_value = (TextView) v.findViewById(R.id.tv_workout_detail_tip_value); 
			  // A tip id of 0 means the step has no tip, so both the label and the value are
			  // hidden rather than left empty.
			  if (mWorkout.getTipID(step) != 0) {
				  tv_tip_value.setText(mWorkout.getTipID(step));
			  } else {
				  tv_tip.setVisibility(View.GONE); 
				  tv_tip_value.setVisibility(View.GONE);
			  }
			 
			  
			  ImageView iv_image = (ImageView) v.findViewById(R.id.iv_workout_detail_image);
			  // Picasso decodes the step image asynchronously, so the page can appear before its
			  // image does.
			  Picasso.with(getContext())
				.load(mWorkout.getWorkoutID(step))
				.into(iv_image);
			  
			  ((ViewPager) pager).addView(v, 0); 
			 }
			 return v;
		}
		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager) pager).removeView((View) view);
		}
		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Each page's key object is its own view, because instantiateItem returns the view
			// itself.
			return view == obj;
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {}
		@Override
		public Parcelable saveState() { return null; }
		@Override
		public void startUpdate(View pager) { }
		@Override
		public void finishUpdate(View pager) { }
	}
}
