/*
 * Keeps the app's user profile, unit choices, alarm time, program settings, daily plan and
 * completion flags, login details and counters as entries in the default SharedPreferences, and
 * forwards weight and workout-clear logs to a WorkoutDBHelper SQLite store. getInstance builds one
 * shared object on its first call and returns that same object afterwards. Each getter reads its
 * preference afresh, so the in-memory fields only mirror the last value read or written and never
 * replace the stored one. Dates are stored as year-month-day strings with no separators.
 * clearAllUserData resets a subset of entries to their defaults and empties both database tables.
 */
package com.bririlin.dietplan.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Persistence {

	/**
	 * Single shared object, created lazily by getInstance and held in a static field from then on.
	 */
	private static Persistence instance;
	/**
	 * Default SharedPreferences for the Context given at construction; every getter and setter in
	 * this class reads or writes through it.
	 */
	private SharedPreferences Pref;
	private Context mContext;
	/**
	 * Owns the SQLite tables behind the weight and clear logs; clearAllUserData also empties them
	 * through it.
	 */
	private WorkoutDBHelper dbWorkout;
	
	// main values (kg + cm as default)
	private boolean WizardMode = true;
	/**
	 * Each getter overwrites these fields with the stored value, so their initial values matter
	 * only until the first read; callers see the defaults passed to Pref for keys never written.
	 */
	private float weight;
	private float height;
	private int age;
	private boolean male = true;
	private boolean kg = true;
	private boolean cm = true;
	
	// alarm values
	private int alarm_hour;
	private int alarm_minute;
	private boolean alarm_on = false;

	// program values
	private float programWeight;
	private float programHeight;
	private int programAge;
	private boolean programMale = true;
	private int programType;
	
	// custom user values
	private float customWeight;
	private int customDays;

	// miscellaneous values
	private int totalDays;
	/**
	 * Last start date parsed by getStartDay; setStartDay(null) resets it, while a non-null
	 * setStartDay writes only the preference and leaves this field to be refreshed on the next
	 * read.
	 */
	private Date startDay;

	// login value
	private String uid;
	/**
	 * This field and uid are written by setAccessToken and setUID, but getAccessToken and getUID
	 * read the preferences, not these fields.
	 */
	private String accessToken;

	// Preferences key
	private final String KEY_START_DATE = "PREF_START_DATE";
	/**
	 * Preference key names; renaming one makes values already saved under the old name
	 * unreachable, so getters fall back to their defaults.
	 */
	private final String KEY_TOTAL_DAYS = "PREF_TOTAL_DAYS";
	private final String KEY_AGE = "PREF_AGE";
	private final String KEY_HEIGHT = "PREF_HEIGHT";
	private final String KEY_HEIGHT_FT = "PREF_HEIGHT_FT";
	private final String KEY_HEIGHT_IN = "PREF_HEIGHT_IN";
	private final String KEY_WEIGHT = "PREF_WEIGHT";
	private final String KEY_MALE = "PREF_MALE";
	private final String KEY_KG = "PREF_KG";
	private final String KEY_CM = "PREF_CM";
	private final String KEY_ALARM_HOUR = "PREF_HOUR";
	private final String KEY_ALARM_MIN = "PREF_MIN";
	private final String KEY_ALARM_ON = "PREF_ALARM";
	private final String KEY_PROGRAM_AGE = "PREF_PROGRAM_AGE";
	private final String KEY_PROGRAM_HEIGHT = "PREF_PROGRAM_HEIGHT";
	private final String KEY_PROGRAM_WEIGHT = "PREF_PROGRAM_WEIGHT";
	private final String KEY_PROGRAM_MALE = "PREF_PROGRAM_MALE";
	private final String KEY_PROGRAM_TYPE = "PREF_PROGRAM_TYPE";
	private final String KEY_PROGRAM_BMI = "PREF_PROGRAM_BMI";
	private final String KEY_CUSTOM_DAYS = "PREF_CUSTOM_DAYS";
	private final String KEY_CUSTOM_WEIGHT = "PREF_CUSTOM_WEIGHT";
	private final String KEY_WIZARD_MODE = "PREF_WIZARD_MODE";
	private final String KEY_SEND_USERINFO = "PREF_SEND_USERINFO";

	/**
	 * KEY_TODAY_CLEAR and KEY_YESTERDAY_CLEAR are prefixes: isClear and setClear append the day
	 * number, so day 3 of today's set is stored under PREF_TODAY_CLEAR3.
	 */
	private final String KEY_TODAY_DATE = "PREF_TODAY_DATE";
	private final String KEY_TODAY_CLEAR = "PREF_TODAY_CLEAR";
	private final String KEY_YESTERDAY_DATE = "PREF_YESTERDAY_DATE";
	private final String KEY_YESTERDAY_CLEAR = "PREF_YESTERDAY_CLEAR";
	private final String KEY_TODAY_PLAN = "PREF_TODAY_PLAN";
	private final String KEY_YESTERDAY_PLAN = "PREF_YESTERDAY_PLAN";
	private final String KEY_ACCESS_COUNT = "PREF_ACCESS_COUNT";
	private final String KEY_ACCESS_TOKEN = "PREF_ACCESS_TOKEN";

	// login preference
	private final String KEY_UID = "PREF_UID";
	private final String KEY_PROGRAM_UID = "PREF_PROGRAM_UID";
	private final String KEY_LOGIN_TYPE = "PREF_LOGIN_TYPE";
	private final String KEY_LOGIN_STATE = "PREF_LOGIN_STATE";
	private final String KEY_USER_NAME = "PREF_USER_NAME";
	private final String KEY_USER_EMAIL = "PREF_USER_EMAIL";
	private final String KEY_USER_PICTURE = "PREF_USER_PICTURE";

	private final String KEY_LAST_ADS = "PREF_LAST_ADS";
	
	// ///////////////////////// FUNCTIONS ////////////////////
	private Persistence(Context context) {
		// The constructor is private, so getInstance is the only way to build one, and the
		// preferences and database helper stay bound to the first context passed in.
		mContext = context;
		Pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		dbWorkout = new WorkoutDBHelper(context);
	}

	public static Persistence getInstance(Context context) {
		// Later calls ignore their context argument and return the object built on the first call.
		if (instance == null)
			instance = new Persistence(context);

		return instance;
	}

	public int getLastAds() {
		// Returns whatever int setLastAds stored, or 0 when unset.
		return Pref.getInt(KEY_LAST_ADS, 0);
	}

	public void setLastAds(int now) {
		// Setters here use commit, which writes synchronously before returning; its boolean result
		// is ignored.
		Pref.edit().putInt(KEY_LAST_ADS, now).commit();
	}

	public int getProgramUID() {
		return Pref.getInt(KEY_PROGRAM_UID, 0);
	}

	public void setProgramUID(int uid) {
		Pref.edit().putInt(KEY_PROGRAM_UID, uid).commit();
	}

	public String getLoginType() {
		// String getters in this class return an empty string, not null, for a key that was never
		// written.
		return Pref.getString(KEY_LOGIN_TYPE, "");
	}
	
	public void setLoginType(String loginType) {
		Pref.edit().putString(KEY_LOGIN_TYPE, loginType).commit();
	}

	public String getLoginState() {
		return Pref.getString(KEY_LOGIN_STATE, "");
	}

	public void setLoginState(String loginState) {
		Pref.edit().putString(KEY_LOGIN_STATE, loginState).commit();
	}

	public String getAccessToken() {
		return Pref.getString(KEY_ACCESS_TOKEN, "");
	}
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
		Pref.edit().putString(KEY_ACCESS_TOKEN, accessToken).commit();
	}

	public String getUserEmail() {
		return Pref.getString(KEY_USER_EMAIL, "");
	}

	public void setUserEmail(String email) {
		Pref.edit().putString(KEY_USER_EMAIL, email).commit();
	}

	public String getUserPicture() {
		return Pref.getString(KEY_USER_PICTURE, "");
	}

	public void setUserPicture(String picture) {
		Pref.edit().putString(KEY_USER_PICTURE, picture).commit();
	}

	public String getUserName() {
		return Pref.getString(KEY_USER_NAME, "");
	}

	public void setUserName(String name) {
		Pref.edit().putString(KEY_USER_NAME, name).commit();
	}

	public String getUID() {
		return Pref.getString(KEY_UID, "");
	}

	public void setUID(String uid) {
		this.uid = uid;
		Pref.edit().putString(KEY_UID, uid).commit();
	}

	public int getAlarm_hour() {
		// The alarm defaults to hour 6, minute 0 and off until set; clearAllUserData writes the
		// same values back.
		alarm_hour = Pref.getInt(KEY_ALARM_HOUR, 6);
		return alarm_hour;
	}

	public void setAlarm_hour(int alarm_hour) {
		this.alarm_hour = alarm_hour;
		Pref.edit().putInt(KEY_ALARM_HOUR, alarm_hour).commit();
	}

	public int getAlarm_minute() {
		alarm_minute = Pref.getInt(KEY_ALARM_MIN, 0);
		return alarm_minute;
	}

	public void setAlarm_minute(int alarm_minute) {
		this.alarm_minute = alarm_minute;
		Pref.edit().putInt(KEY_ALARM_MIN, alarm_minute).commit();
	}

	public boolean isAlarm_on() {
		alarm_on = Pref.getBoolean(KEY_ALARM_ON, false);
		return alarm_on;
	}

	public void setAlarm_on(boolean alarm_on) {
		this.alarm_on = alarm_on;
		Pref.edit().putBoolean(KEY_ALARM_ON, alarm_on).commit();
	}

	public int getAge() {
		// Profile getters default to 0 for age, height and weight and to true for male, kg and cm
		// when unset; each call also refreshes the matching field.
		age = Pref.getInt(KEY_AGE, 0);
		return age;
	}

	public void setAge(int age) {
		this.age = age;
		Pref.edit().putInt(KEY_AGE, age).commit();
	}

	public float getHeight() {
		height = Pref.getFloat(KEY_HEIGHT, 0.0f);
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
		Pref.edit().putFloat(KEY_HEIGHT, height).commit();
	}

	/**
	 * Feet and inch parts are kept under their own int keys, separate from the float height;
	 * nothing here converts between them.
	 */
	public int getHeightFT() {
		return Pref.getInt(KEY_HEIGHT_FT, 0);
	}

	public void setHeightFT(int height) {
		Pref.edit().putInt(KEY_HEIGHT_FT, height).commit();
	}

	public int getHeightIN() {
		return Pref.getInt(KEY_HEIGHT_IN, 0);
	}

	public void setHeightIN(int height) {
		Pref.edit().putInt(KEY_HEIGHT_IN, height).commit();
	}

	public float getWeight() {
		weight = Pref.getFloat(KEY_WEIGHT, 0.0f);
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
		Pref.edit().putFloat(KEY_WEIGHT, weight).commit();
	}

	public boolean isMale() {
		male = Pref.getBoolean(KEY_MALE, true);
		return male;
	}

	public void setMale(boolean male) {
		this.male = male;
		Pref.edit().putBoolean(KEY_MALE, male).commit();
	}

	public boolean isKg() {
		kg = Pref.getBoolean(KEY_KG, true);
		return kg;
	}

	public void setKg(boolean kg) {
		this.kg = kg;
		Pref.edit().putBoolean(KEY_KG, kg).commit();
	}

	public boolean isCm() {
		cm = Pref.getBoolean(KEY_CM, true);
		return cm;
	}

	public void setCm(boolean cm) {
		this.cm = cm;
		Pref.edit().putBoolean(KEY_CM, cm).commit();
	}

	public int getProgramAge() {
		// Program values use different keys from the profile values, so writing one set leaves the
		// other unchanged.
		programAge = Pref.getInt(KEY_PROGRAM_AGE, 0);
		return programAge;
	}

	public void setProgramAge(int age) {
		programAge = age;
		Pref.edit().putInt(KEY_PROGRAM_AGE, programAge).commit();
	}

	public float getProgramHeight() {
		programHeight = Pref.getFloat(KEY_PROGRAM_HEIGHT, 0.0f);
		return programHeight;
	}

	public void setProgramHeight(float height) {
		programHeight = height;
		Pref.edit().putFloat(KEY_PROGRAM_HEIGHT, programHeight).commit();
	}

	public float getProgramWeight() {
		programWeight = Pref.getFloat(KEY_PROGRAM_WEIGHT, 0.0f);
		return programWeight;
	}

	public void setProgramWeight(float weight) {
		programWeight = weight;
		Pref.edit().putFloat(KEY_PROGRAM_WEIGHT, programWeight).commit();
	}

	public boolean isProgramMale() {
		programMale = Pref.getBoolean(KEY_PROGRAM_MALE, true);
		return programMale;
	}

	public void setProgramMale(boolean male) {
		programMale = male;
		Pref.edit().putBoolean(KEY_PROGRAM_MALE, programMale).commit();
	}

	public int getProgramType() {
		programType = Pref.getInt(KEY_PROGRAM_TYPE, 0);
		return programType;
	}

	public void setProgramType(int type) {
		programType = type;
		Pref.edit().putInt(KEY_PROGRAM_TYPE, programType).commit();
	}

	public int getProgramBmi() {
		// Stored as an int, so a fractional BMI has to be rounded or truncated before it is passed
		// to setProgramBmi.
		return Pref.getInt(KEY_PROGRAM_BMI, 0);
	}

	public void setProgramBmi(int bmi) {
		Pref.edit().putInt(KEY_PROGRAM_BMI, bmi).commit();
	}

	public int getCustomTargetDays() {
		customDays = Pref.getInt(KEY_CUSTOM_DAYS, 0);
		return customDays;
	}

	public void setCustomTargetDays(int days) {
		customDays = days;
		Pref.edit().putInt(KEY_CUSTOM_DAYS, customDays).commit();
	}

	public float getCustomTargetWeight() {
		customWeight = Pref.getFloat(KEY_CUSTOM_WEIGHT, 0.0f);
		return customWeight;
	}

	public void setCustomTargetWeight(float weight) {
		customWeight = weight;
		Pref.edit().putFloat(KEY_CUSTOM_WEIGHT, customWeight).commit();
	}

	public boolean isWizardMode() {
		// Defaults to true when unset, the same value clearAllUserData restores.
		WizardMode = Pref.getBoolean(KEY_WIZARD_MODE, true);
		return WizardMode;
	}

	public void setWizardMode(boolean mode) {
		WizardMode = mode;
		Pref.edit().putBoolean(KEY_WIZARD_MODE, WizardMode).commit();
	}

	public void addWeightLog(Date date, float weight) {
		// The helper keeps one row per calendar day, so logging the same day again replaces that
		// day's weight instead of adding a row.
		dbWorkout.addWeight(new Weight(date, weight));
	}

	public List<Weight> getWeightLogs() {
		// Each call reads the whole table and returns a new list.
		return dbWorkout.getAllWeights();
	}

	public void addClearLog(Date date, float clear) {
		// Uses the same per-day replacement as addWeightLog, in the clear table.
		dbWorkout.addClear(new WorkoutClear(date, clear));
	}

	public List<WorkoutClear> getClearLogs() {
		return dbWorkout.getAllClears();
	}

	// date custom set/get function
	public Date getStartDay() {
		String sDate = Pref.getString(KEY_START_DATE, "");
		// An empty string means the date was never set or was removed (setStartDay(null) also
		// clears the held field, so null is returned). A parse failure is logged and falls back
		// to the held field.
		if (sDate.length() > 0) {
			// The pattern has no separators and matches setStartDay, so a stored value is eight
			// digits of year, month and day; the time of day is lost.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			try {
				startDay = formatter.parse(sDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return startDay;
	}

	public void setStartDay(Date date) {
		if (date != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			// Only the preference is written here; the held startDay catches up when getStartDay
			// next parses it.
			Pref.edit()
					.putString(KEY_START_DATE,
							formatter.format(date.getTime())).commit();
		} else {
			startDay = null;
			Pref.edit().remove(KEY_START_DATE).commit();
		}
	}

	public int getTotalDays() {
		totalDays = Pref.getInt(KEY_TOTAL_DAYS, 0);
		return totalDays;
	}

	public void setTotalDays(int days) {
		totalDays = days;
		Pref.edit().putInt(KEY_TOTAL_DAYS, totalDays).commit();
	}

	public boolean isSendUserInfo() {
		return Pref.getBoolean(KEY_SEND_USERINFO, false);
	}

	public void setSendUserInfo(boolean sent) {
		Pref.edit().putBoolean(KEY_SEND_USERINFO, sent).commit();
	}
	
	public Date getToday() {
		// Unlike getStartDay, this method keeps no field: an unset key and a parse failure both
		// give null.
		Date today = null;
		String sDate = Pref.getString(KEY_TODAY_DATE, "");
		if (sDate.length() > 0) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			try {
				today = formatter.parse(sDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return today;
	}

	public void setToday(Date date) {
		if (date != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			Pref.edit()
					.putString(KEY_TODAY_DATE, formatter.format(date.getTime()))
					.commit();
		} else {
			// Removing the key makes getToday return null until a new date is set.
			Pref.edit().remove(KEY_TODAY_DATE).commit();
		}
	}

	public Date getYesterday() {
		// Follows the same read rules as getToday, for the yesterday key.
		Date yesterday = null;
		String sDate = Pref.getString(KEY_YESTERDAY_DATE, "");
		if (sDate.length() > 0) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			try {
				yesterday = formatter.parse(sDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return yesterday;
	}

	public void setYesterday(Date date) {
		if (date != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			Pref.edit()
					.putString(KEY_YESTERDAY_DATE,
							formatter.format(date.getTime())).commit();
		} else {
			Pref.edit().remove(KEY_YESTERDAY_DATE).commit();
		}
	}

	// clear data get/set functions
	public boolean isClear(int day, boolean today) {
		if (today) {
			// Unset flags read as false, so only days that were explicitly marked come back true.
			return Pref.getBoolean(KEY_TODAY_CLEAR + day, false);
		} else {
			return Pref.getBoolean(KEY_YESTERDAY_CLEAR + day, false);
		}
	}

	public void setClear(int day, boolean bClear, boolean today) {
		// The today flag picks which of the two prefix families is written; each day number is its
		// own key.
		if (today) {
			Pref.edit().putBoolean(KEY_TODAY_CLEAR + day, bClear).commit();
		} else {
			Pref.edit().putBoolean(KEY_YESTERDAY_CLEAR + day, bClear).commit();
		}
	}

	public int getAccessCount() {
		return Pref.getInt(KEY_ACCESS_COUNT, 0);
	}

	public void setAccessCount(int count) {
		Pref.edit().putInt(KEY_ACCESS_COUNT, count).commit();
	}

	public int getTodayPlan() {
		// Plan numbers default to -1 when unset, the value clearAllUserData writes for today's
		// plan.
		return Pref.getInt(KEY_TODAY_PLAN, -1);
	}

	public void setTodayPlan(int day) {
		Pref.edit().putInt(KEY_TODAY_PLAN, day).commit();
	}
	
	public int getYesterdayPlan() {
		return Pref.getInt(KEY_YESTERDAY_PLAN, -1);
	}

	public void setYesterdayPlan(int day) {
		Pref.edit().putInt(KEY_YESTERDAY_PLAN, day).commit();
	}
	
	// clear all user data
	public void clearAllUserData() {
		// Preferences
		setWizardMode(true);
		// Each reset goes through the public setter, so every value is committed separately and
		// the mirror fields follow. Program age, height, weight and sex, custom targets, the
		// start, today and yesterday dates, yesterday's plan, the access count, ads value, login
		// type and state, program UID, UID and token are not touched.
		setWeight(0.0f);
		setHeight(0.0f);
		setHeightIN(0);
		setHeightFT(0);
		setKg(true);
		setCm(true);
		setMale(true);
		setAge(0);
		setProgramType(0);
		setSendUserInfo(false);
		setTodayPlan(-1);
		setTotalDays(0);
		setProgramBmi(0);
		setAlarm_hour(6);
		setAlarm_minute(0);
		setAlarm_on(false);
		setUserName("");
		setUserEmail("");
		setUserPicture("");
		
		// Day flags are scanned only for days 0 to 99, so flags stored under higher day numbers
		// keep their values. A flag is written only when it is currently true, which avoids a
		// commit for every unset key.
		for (int i = 0; i < 100; i++) {
			if (isClear(i, true))
				setClear(i, false, true);
			if (isClear(i, false))
				setClear(i, false, false);
		}
		
		// Removes every row from both log tables but keeps the database file and its schema.
		dbWorkout.clearTable();
	}
}
