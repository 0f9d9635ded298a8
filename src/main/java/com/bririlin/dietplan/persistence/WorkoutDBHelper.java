/*
 * Stores weight and workout-clear logs in two SQLite tables of one database, each row holding an
 * autoincrement id, a date string and a float. The add methods format the date as an eight-digit
 * year-month-day string and update that day's row, inserting only when no row changed, so repeated
 * writes for a day replace its value. The get methods read every row, parse the date back and
 * return a linked list. SQLiteOpenHelper calls onCreate when the database file is first made and
 * onUpgrade when DATABASE_VERSION rises above the stored version.
 */
package com.bririlin.dietplan.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

public class WorkoutDBHelper extends SQLiteOpenHelper {
	/**
	 * Raising this value triggers onUpgrade, which drops both tables along with every logged row.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "Dasi_DietPlanDB";
	private static final String TABLE_NAME_WEIGHT = "WeightTable";
	private static final String TABLE_NAME_CLEAR = "ClearTable";

	private static final String KEY_DATE = "date";
	private static final String KEY_WEIGHT = "weight";
	private static final String KEY_CLEAR = "workoutclear";

	/**
	 * The column order id, date, value fixes the indexes the get methods read: 1 for the date and
	 * 2 for the value.
	 */
	private static final String CREATE_TABLE_WEIGHT = "CREATE TABLE "
			+ TABLE_NAME_WEIGHT + " ( " + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ KEY_DATE + " TEXT, " + KEY_WEIGHT + " FLOAT )";

	private static final String CREATE_TABLE_CLEAR = "CREATE TABLE "
			+ TABLE_NAME_CLEAR + " ( " + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ KEY_DATE + " TEXT, " + KEY_CLEAR + " FLOAT )";
	
	public WorkoutDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.execSQL(CREATE_TABLE_WEIGHT);
		sqLiteDatabase.execSQL(CREATE_TABLE_CLEAR);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Dropping and recreating the tables discards all logged data instead of migrating it.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_WEIGHT);
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CLEAR);
		onCreate(sqLiteDatabase);
	}
	
	public void clearTable() {
		// Calling delete with a null where clause removes every row; the tables themselves remain.
		SQLiteDatabase db = getWritableDatabase();

		// Deleting Table
		db.delete(TABLE_NAME_WEIGHT, null, null);
		db.delete(TABLE_NAME_CLEAR, null, null);

		// Closing database connection
		db.close();
	}
	
	public void addWeight(Weight data) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		// The pattern drops the time of day, so two entries on the same day share one date key.
		String sDate = formatter.format(data.getDate());
		Log.d("weight", sDate + " : " + data.toString());

		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_DATE, sDate);
		values.put(KEY_WEIGHT, data.getWeight());

		// The count of updated rows decides the next step: 0 means no row for this day existed
		// yet, so one is inserted.
		int ret = db.update(TABLE_NAME_WEIGHT, values, KEY_DATE + "=" + sDate, null);
		if (ret == 0) {
			db.insert(TABLE_NAME_WEIGHT, null, values);
		}
		
		db.close(); // Closing database connection
	}

	public List<Weight> getAllWeights() {
		List<Weight> dataList = new LinkedList<Weight>();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

		// The query has no ORDER BY, so the list follows whatever row order SQLite returns.
		String selectQuery = "SELECT * FROM " + TABLE_NAME_WEIGHT;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		Weight data = null;

		if (cursor.moveToFirst()) {
			do {
				try {
					data = new Weight(formatter.parse(cursor.getString(1)),
							cursor.getFloat(2));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				dataList.add(data);
			} while (cursor.moveToNext());
		}
		
		if (cursor != null)
			cursor.close();

		return dataList;
	}

	public void addClear(WorkoutClear data) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String sDate = formatter.format(data.getDate());
		// Both add methods log the formatted day and the entry before writing.
		Log.d("clear", sDate + " : " + data.toString());

		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_DATE, sDate);
		values.put(KEY_CLEAR, data.getClear());

		// Uses the same update-then-insert step as addWeight, so each day keeps one clear value.
		int ret = db.update(TABLE_NAME_CLEAR, values, KEY_DATE + "=" + sDate, null);
		if (ret == 0) {
			db.insert(TABLE_NAME_CLEAR, null, values);
		}
		
		db.close();
	}

	public List<WorkoutClear> getAllClears() {
		List<WorkoutClear> dataList = new LinkedList<WorkoutClear>();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

		String selectQuery = "SELECT * FROM " + TABLE_NAME_CLEAR;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		WorkoutClear data = null;

		if (cursor.moveToFirst()) {
			do {
				try {
					// Columns 1 and 2 hold the date string and the float, in the order
					// CREATE_TABLE_CLEAR defines.
					data = new WorkoutClear(formatter.parse(cursor
							.getString(1)), cursor.getFloat(2));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				dataList.add(data);
			} while (cursor.moveToNext());
		}
		
		if (cursor != null)
			cursor.close();

		return dataList;
	}
}
