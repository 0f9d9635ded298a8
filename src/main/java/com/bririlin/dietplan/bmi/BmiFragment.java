/*
 * Calculates a body mass index live from age, weight and height, where weight can be entered in kg
 * or lb and height in cm or feet plus inches. It shows the value, the category ranges, the
 * highlighted category and a body shape image, and stores the inputs in Persistence. Every text
 * change or unit toggle runs handleUserInput, which parses the fields, calls BMI.getBmi and then
 * either renders the result or resets the display through clearResult. The m-prefixed fields carry
 * the last parsed values and are shared by parsing, local saving and the server update that
 * follows a tap on the program button. onCreateView binds the views before restoring saved values,
 * because restoring calls setText, which fires the text listeners.
 */
package com.bririlin.dietplan.bmi;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bririlin.dietplan.AnalyticsDasi;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.network.User;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.lib.robototextview.util.RobotoTypefaceManager;
import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BmiFragment extends Fragment {

	@Bind(R.id.et_age) EditText etAge ;
	@Bind(R.id.et_weight) EditText etWeight ;
	@Bind(R.id.et_height) EditText etHeight ;
	@Bind(R.id.et_height_ft) EditText etHeightft ;
	@Bind(R.id.et_height_ft_sub) EditText etHeightIn ;

	@Bind(R.id.tv_bmi) TextView tvBmi ;

	@Bind(R.id.layout_height_ft) View loFt;
	@Bind(R.id.layout_height_cm) View loCm;

	@Bind(R.id.tv_underweight) TextView tvUnderWeight ;
	@Bind(R.id.tv_healty) TextView tvHealty ;
	@Bind(R.id.tv_overweight) TextView tvOverweight ;
	@Bind(R.id.tv_obese) TextView tvObese ;

	@Bind(R.id.tv_underweight_range) TextView tvUnderWeightRange ;
	@Bind(R.id.tv_healty_range) TextView tvHealtyRange ;
	@Bind(R.id.tv_overweight_range) TextView tvOverweightRange ;
	@Bind(R.id.tv_obese_range) TextView tvObeseRange ;

	@Bind(R.id.iv_body_shape) ImageView ivBodyShape ;

	@Bind(R.id.bt_program_active) ButtonRectangle btProgramActive ;
	@Bind(R.id.layout_get_program_active) View luGetProgramActive ;
	@Bind(R.id.layout_get_program_disable) View luGetProgramDisable ;

    @Bind(R.id.iv_bmi_gender) ImageView ivGender ;
    @Bind(R.id.iv_bmi_weight) ImageView ivWeight ;
    @Bind(R.id.iv_bmi_height) ImageView ivHeight ;

	private Persistence persistence ;

	/**
	 * Holds BMI.FEMALE or BMI.MALE and is replaced from Persistence in retrieveUserInfo.
	 */
	private int mGender = BMI.FEMALE ;
	/**
	 * The values from here to mWeight are kept in the units the user entered; mWeight stays in
	 * pounds when lb is selected.
	 */
	private int mAge ;
	private float mHeight ;
    private int mHeightFT;
    private int mHeightIN;
	private float mWeight ;

	private boolean mUnitKg = true ;
	private boolean mUnitCm = true ;

	/**
	 * Records whether the active panel is showing, so that setProgramEnable plays its slide
	 * animations only on a real change of state.
	 */
	private boolean mGetProgramEnabled = false ;

	/**
	 * A value of 0 means there is no valid result; checkProgramEnable only shows the active panel
	 * when this value is positive.
	 */
	private float mBMI = 0 ;

	@OnClick(R.id.btn_gender)
	void onChangedGender() {
		// Toggles between the two constants, then updates the icon and recomputes so the category
		// reflects the new gender.
		mGender = (mGender == BMI.FEMALE) ? BMI.MALE :BMI.FEMALE;
        handleGenderUnit();
		handleUserInput() ;
	}

    private void handleGenderUnit() {
        if ( mGender == BMI.FEMALE )
            ivGender.setImageResource(R.drawable.btn_gender_female);
        else
            ivGender.setImageResource(R.drawable.btn_gender_male);
    }

	@OnClick(R.id.btn_weight)
	void onChangedWeight() {
		// Toggling the unit does not convert the number already typed; the same digits are read in
		// the other unit. For example, a typed 70 in lb mode becomes 70 / 2.2 ≈ 31.8 kg.
		mUnitKg = !mUnitKg ;

        handleWeightUnit();

		handleUserInput() ;
	}

    private void handleWeightUnit() {
        if ( mUnitKg ) {
            ivWeight.setImageResource(R.drawable.btn_unit_kg);
        } else {
            ivWeight.setImageResource(R.drawable.btn_unit_lb);
        }
    }

	@OnClick(R.id.btn_height)
	void onChangedHeight() {
		mUnitCm = !mUnitCm ;

        handleHeightUnit();
		handleUserInput() ;
	}

    private void handleHeightUnit() {
        if ( mUnitCm ) {
            ivHeight.setImageResource(R.drawable.btn_unit_cm);

            // Swaps which height layout is visible and moves focus to its first field, so typing
            // continues in the unit now in use.
            loCm.setVisibility(View.VISIBLE);
            etHeight.requestFocus();
            loFt.setVisibility(View.GONE);

        } else {
            ivHeight.setImageResource(R.drawable.btn_unit_ft);

            loCm.setVisibility(View.GONE);
            loFt.setVisibility(View.VISIBLE);
            etHeightft.requestFocus();
        }
    }

	/**
	 * Fires for programmatic setText as well, including the restore in retrieveUserInfo.
	 */
	@OnTextChanged({R.id.et_age, R.id.et_weight, R.id.et_height, R.id.et_height_ft, R.id.et_height_ft_sub})
    void onTextChanged()
    {
        handleUserInput() ;
    }

    /**
     * Returns height in centimetres whatever unit was entered. An empty or non-numeric field
     * throws NumberFormatException, which propagates to handleUserInput. Only the member fields of
     * the active unit are refreshed here.
     */
    private float getHeight() {
        float height ;
        if ( !mUnitCm ) {
            mHeightFT = Integer.parseInt(etHeightft.getText().toString());
            mHeightIN = Integer.parseInt(etHeightIn.getText().toString());

            // For example, 5 ft 10 in gives 5 / 0.032808 ≈ 152.4 plus 10 / 0.3937 ≈ 25.4, about
            // 177.8 cm.
            height = mHeightFT / 0.032808f + mHeightIN / 0.3937f;
        } else {
            mHeight = Float.parseFloat(etHeight.getText().toString());
            height = mHeight;
        }
        return height;
    }

    private float getWeight() {
        mWeight = Float.parseFloat(etWeight.getText().toString()) ;
        // A typed 154 in lb mode gives 154 / 2.2 = 70 kg for the calculation, while mWeight keeps
        // 154.
        return (mUnitKg ? mWeight : mWeight / 2.2f) ;
    }

	private int getAge() {
		mAge = Integer.parseInt(etAge.getText().toString()) ;
        return mAge;
	}

	/**
	 * Any exception, most often a parse failure on an empty field, ends in clearResult. getAge
	 * re-parses the age field on each of its three calls.
	 */
	private void handleUserInput() {
		try {
			mBMI = BMI.getBmi(getAge(), getHeight(), getWeight());
            if ( validBmi(mBMI) ) {
                // For example, a BMI of 22.857 is shown as "BMI 22.9".
                tvBmi.setText("BMI " + String.format("%.1f", mBMI));

                setRange(getAge(), mGender);

                int bmiClass = BMI.getBMIClass(getAge(), mBMI, mGender);
                setClass(bmiClass);

                setBodyShape(bmiClass, mGender);

				// Inputs are saved only after a positive BMI, so invalid or partial entries never
				// reach Persistence from this path.
				saveUserInfo() ;

            } else {
                clearResult() ;
            }
		} catch ( Exception e ) {
            clearResult() ;
		}
	}


	/**
	 * Sends five analytics events with values rounded down to multiples of 5, e.g. height 178 →
	 * 175 and age 34 → 30. Height arrives in cm, weight in whichever unit was entered.
	 */
	private void trackingUserInfo(int height, int weight, int age, int gender) {
		Tracker tracker = ((AnalyticsDasi)getActivity().getApplication()).getTracker() ;
		String category = "User Information" ;

		// tracking range
		height = (height/5) * 5 ;
		weight = (weight/5) * 5 ;
		age = (age/5) * 5 ;

		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction("Age")
				.setLabel(String.valueOf(age))
				.build());
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction("Gender")
				.setLabel( (gender == BMI.MALE) ? "Male" : "Female")
				.build());
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction("Height")
				.setLabel(String.valueOf(height))
				.build());
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction("Weight")
				.setLabel(String.valueOf(weight))
				.build());

		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction("All")
				.setLabel(String.valueOf(age) + "_" + ((gender == BMI.MALE) ? "Male" : "Female") + "_" + String.valueOf(height) + "_" + String.valueOf(weight))
				.build());
	}


	private boolean validBmi(float bmi) {
        return bmi>0 ;
	}

    /**
     * Setting mBMI to 0 stops later global layout passes from re-enabling the panel. The error
     * flag keeps setTextViewStyle from changing the typeface, and the range labels return to their
     * fixed default text.
     */
    private void clearResult() {
        mBMI = 0 ;
        tvBmi.setText("BMI 0");

        setProgramEnable(false);

        setTextViewStyle(tvUnderWeight, true, true);
        setTextViewStyle(tvUnderWeightRange, true, true);
        setTextViewStyle(tvHealty, true, true);
        setTextViewStyle(tvHealtyRange, true, true);
        setTextViewStyle(tvOverweight, true, true);
        setTextViewStyle(tvOverweightRange, true, true);
        setTextViewStyle(tvObese, true, true);
        setTextViewStyle(tvObeseRange, true, true);

        tvUnderWeightRange.setText("~18.5");
        tvHealtyRange.setText("18.5 ~ 25");
        tvOverweightRange.setText("25 ~ 30");
        tvObeseRange.setText("30 ~");
    }
    
    /**
     * Enabling acts only on a change from disabled to enabled. Disabling always sets the
     * visibilities and makes the button unclickable, but plays the reverse animations only if the
     * panel was enabled. Any exception in either path is logged and ignored.
     */
    private void setProgramEnable(boolean enable) {
		try {
			if ( enable ) {
				if (!mGetProgramEnabled) {
					luGetProgramActive.setVisibility(View.VISIBLE);
					luGetProgramDisable.setVisibility(View.INVISIBLE);

					Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_activate);
					luGetProgramActive.startAnimation(slideInAnimation);


					Animation slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_disable);
					luGetProgramDisable.startAnimation(slideOutAnimation);

					btProgramActive.setClickable(true);

                    mGetProgramEnabled = true;
				}
			} else {
				luGetProgramActive.setVisibility(View.INVISIBLE);
				luGetProgramDisable.setVisibility(View.VISIBLE);

				if ( mGetProgramEnabled ) {
					Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_activate_back);
					luGetProgramActive.startAnimation(slideInAnimation);

					Animation slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_disable_back);
					luGetProgramDisable.startAnimation(slideOutAnimation);
				}

				btProgramActive.setClickable(false);

				mGetProgramEnabled = false;
			}
		} catch ( Exception e ) {
			Log.e("Exception", "Activity disapeard.");
			return ;
		}
    }

    private void setBodyShape(int bmiClass, int gender) {
        // If the masked class matches none of the four cases, the second body image is used.
        int shape = R.drawable.icon_body_02 ;
        // the upper bits of the class hold the weight category
        switch ( bmiClass & 0xf000 ) {
            case 0x1000:
                shape = R.drawable.icon_body_01 ;
                break ;

            case 0x2000:
                shape = R.drawable.icon_body_02 ;
                break ;

            case 0x4000:
                shape = R.drawable.icon_body_03 ;
                break ;

            case 0x8000:
                shape = R.drawable.icon_body_04 ;
                break ;
        }
	    ivBodyShape.setImageResource(shape);
    }

    /**
     * The three returned values are boundaries between the four categories. For example, {18.5,
     * 25, 30} produces "~18.5", "18.5 ~ 25.0", "25.0 ~ 30.0" and "30.0~".
     */
    private void setRange(int age, int gender) {
        float range[] = BMI.getRange(age, gender) ;

        tvUnderWeightRange.setText(String.format("~%.1f", range[0]));
        tvHealtyRange.setText(String.format("%.1f ~ %.1f", range[0], range[1]));
        tvOverweightRange.setText(String.format("%.1f ~ %.1f", range[1], range[2]));
        tvObeseRange.setText(String.format("%.1f~", range[2]));
    }

    /**
     * Picks the label and range pair for the masked category and shows it in full white. Every
     * other pair is dimmed. Because error is false on every call, all eight labels also end up
     * bold.
     */
    private void setClass(int bmiClass) {
        TextView textObject = null ;
        TextView textRangeObject = null ;
        switch ( bmiClass & 0xf000 ) {
            case 0x1000:
                textObject = tvUnderWeight ;
                textRangeObject = tvUnderWeightRange ;
                break ;

            case 0x2000:
                textObject = tvHealty ;
                textRangeObject = tvHealtyRange ;
                break ;

            case 0x4000:
                textObject = tvOverweight ;
                textRangeObject = tvOverweightRange ;
                break ;

            case 0x8000:
                textObject = tvObese ;
                textRangeObject = tvObeseRange ;
                break ;
        }
        setTextViewStyle(textObject, true, false) ;
        setTextViewStyle(textRangeObject, true, false) ;

        if ( !textObject.equals(tvUnderWeight) ) {
            setTextViewStyle(tvUnderWeight, false, false) ;
            setTextViewStyle(tvUnderWeightRange, false, false);
        }
        if ( !textObject.equals(tvHealty) ) {
            setTextViewStyle(tvHealty, false, false) ;
            setTextViewStyle(tvHealtyRange, false, false);
        }
        if ( !textObject.equals(tvOverweight) ) {
            setTextViewStyle(tvOverweight, false, false) ;
            setTextViewStyle(tvOverweightRange, false, false);
        }
        if ( !textObject.equals(tvObese) ){
            setTextViewStyle(tvObese, false, false) ;
            setTextViewStyle(tvObeseRange, false, false);
        }
    }

    /**
     * strong chooses full white over the translucent colour. Bold is applied only when error is
     * false, and an error call leaves the current typeface as it is.
     */
    private void setTextViewStyle(TextView view, boolean strong, boolean error) {
        if ( strong ) {
            view.setTextColor(getResources().getColor(R.color.white));
        } else {
            view.setTextColor(getResources().getColor(R.color.white_transparent));
        }

        if ( !error ) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
    }

	@OnClick(R.id.bt_program_active)
	void move() {
		// Assumes the host activity is a TopActivity. Sending analytics and saving the profile to
		// the server happen after the activity has been asked to move on.
		TopActivity activity = (TopActivity) getActivity() ;
		activity.moveNext() ;
		trackUserInfo() ;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_bmi, container, false);

		// Must precede retrieveUserInfo, which writes to the bound views.
		ButterKnife.bind(this, view) ;

		persistence = Persistence.getInstance(getActivity()) ;
        // The restore comes before checkProgramEnable, so a restored valid BMI shows the active
        // panel as soon as the view is created.
        retrieveUserInfo() ;

		setTitle();
        setFont();
        checkProgramEnable();
        initKeyboardListener(view);

		initTracker();

		initAds(view);

		return view;
	}

    private void setFont() {

        // Program Active
        btProgramActive.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fs_bmi_button));
        btProgramActive.getTextView().setTypeface(RobotoTypefaceManager.obtainTypeface(getActivity(), 4));
    }


	private void initAds(View view) {
		AdView adView = (AdView) view.findViewById(R.id.ad_bmi);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	private void initTracker() {
		Tracker tracker = ((AnalyticsDasi)getActivity().getApplication()).getTracker() ;
		tracker.setScreenName("BMI");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onStart() {
		super.onStart() ;
	}

	@Override
	public void onStop() {
		super.onStop() ;
	}

    private void initKeyboardListener(View view) {
        // The listener runs on every layout pass of the fragment's view, such as when the keyboard
        // opens or closes or text changes the layout, and each pass re-runs checkProgramEnable.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        checkProgramEnable() ;
                    }
                });
    }

    private boolean isKeyboardOpened = false ;
    /**
     * The false-then-true pair forces a full refresh. If the panel was already enabled, the first
     * call plays the reverse animations and clears the flag, and the second slides the panel back
     * in. If it was disabled, it simply slides in. The panel therefore appears whenever mBMI is
     * positive.
     */
    private void checkProgramEnable() {
        if ( validBmi(mBMI) ) {
            setProgramEnable(false);
            setProgramEnable(true) ;
        }
    }

	private void setTitle() {
		TopActivity activity = (TopActivity) getActivity() ;
		activity.setActionBarTitle(getResources().getStringArray(R.array.menu_l1)[0]) ;
	}


	/**
	 * Stores both height representations. The one for the inactive unit keeps whatever value was
	 * last parsed or restored.
	 */
	private void saveUserInfo() {
		persistence.setAge(mAge);
		persistence.setHeight(mHeight);
		persistence.setHeightFT(mHeightFT);
		persistence.setHeightIN(mHeightIN);
		persistence.setWeight(mWeight);
		persistence.setMale( mGender == BMI.MALE) ;
		persistence.setKg(mUnitKg);
		persistence.setCm(mUnitCm);
	}

	private void trackUserInfo() {
		// The analytics events go out only once, guarded by a flag in Persistence, while the
		// server update runs on every tap.
		if ( !persistence.isSendUserInfo() ) {
			trackingUserInfo((int)getHeight(), (int)mWeight, mAge, mGender);
			persistence.setSendUserInfo(true) ;
		}
		saveUserInfoToServer() ;
	}

	private void saveUserInfoToServer() {
		final NetApp n = NetApp.getInstance(getContext()) ;
		// Fetches the user record first, then sends it back changed. The member fields are read
		// when the fetch succeeds, not when the request is made.
		n.getUser(persistence.getUID(), new Callback<User>() {
			@Override
			public void success(User user, Response response) {

				user.setAge(mAge);
				// The int casts drop the fraction, so 70.9 is sent as 70. Weight is sent in the
				// entered unit, labelled by setKg. Height is the last centimetre value even when
				// feet and inches are in use.
				user.setWeight((int) mWeight);
				user.setHeight((int) mHeight);
				user.setHeightft(mHeightFT);
				user.setHeightin(mHeightIN);
				user.setKg(mUnitKg ? "kg" : "lb");
				user.setCm(mUnitCm ? "cm" : "ftin");
				// Gender and locale are filled in only when the server record has them empty, so
				// values already stored on the server are kept.
				if (user.getGender().isEmpty()) {
					user.setGender((mGender == BMI.MALE) ? "male" : "female");
				}
				if (user.getLocale().isEmpty()) {
					user.setLocale(Locale.getDefault().toString());
				}

				n.updateUser(
						persistence.getUID(), user, new Callback<User>() {
							@Override
							public void success(User user, Response response) {
								Log.e("BMI", "User Info updated");
							}

							@Override
							public void failure(RetrofitError retrofitError) {
								Log.e("BMI", "User Info updating fail 2");
							}
						}
				);
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.e("BMI", "User Info updating fail 1");
			}
		});


	}

	private void retrieveUserInfo() {
		// All member fields are loaded before any setText call. Each setText fires onTextChanged
		// and then handleUserInput, which relies on the unit flags and gender already being
		// restored.
		mAge = persistence.getAge() ;
		mHeight = persistence.getHeight() ;
		mHeightFT = persistence.getHeightFT() ;
		mHeightIN = persistence.getHeightIN() ;
		mWeight = persistence.getWeight() ;
		mGender = persistence.isMale() ? BMI.MALE : BMI.FEMALE ;
		mUnitKg = persistence.isKg() ;
		mUnitCm = persistence.isCm() ;

		// Zero is treated as unset and leaves the field empty; inches go with their feet, 0 included.
		if ( mAge != 0 )
			etAge.setText(String.valueOf(mAge));
		if ( mHeight != 0 )
			etHeight.setText(removeDot(mHeight));
		if ( mHeightFT != 0 ) {
			etHeightft.setText(removeDot(mHeightFT));
			etHeightIn.setText(removeDot(mHeightIN));
		}
		if ( mWeight != 0 )
			etWeight.setText(removeDot(mWeight));

		// The unit handlers run after the text is restored, so the icons, the visible height
		// layout and the focused field match the restored units.
		handleWeightUnit() ;
		handleHeightUnit() ;
        handleGenderUnit();
	}

	/**
	 * Drops a trailing ".0" so whole numbers show without a decimal: 70.0 becomes "70", 70.5 stays
	 * "70.5", and an int foot value of 5 becomes "5.0" and then "5".
	 */
	private String removeDot(float f) {
		String s = String.valueOf(f) ;
		if ( s.endsWith(".0") )
			s = s.substring(0, s.length()-2);
		return s ;
	}

}
