/*
 * Defines and creates the local SQLite database WonderfulActivie at version 1. It holds two
 * activity tables with identical columns and one banner table. A single lazily built helper is
 * shared through getInstance. closeDB closes its database and drops that instance, so the next
 * getInstance builds a new one. Table and column names come from ActivieDao constants.
 */
package com.obvivex.active.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * activie_id is the primary key, so a replace with an id already present overwrites that row
	 * instead of adding a second one.
	 */
	private static final String ACTIVIE_TABLE_CREATE = "CREATE TABLE "
			+ ActivieDao.TABLE_NAME + " ("
			+ ActivieDao.COLUMN_ACTIVIE_ID + " INTEGER PRIMARY KEY, "
			+ ActivieDao.COLUMN_ABOUT_SUM + " INTEGER, "
			+ ActivieDao.COLUMN_ACTIVIE_STATE + " INTEGER, "
			+ ActivieDao.COLUMN_ACTIVIE_TITLE + " TEXT, "
			+ ActivieDao.COLUMN_END_TIME + " TEXT, "
			+ ActivieDao.COLUMN_HAS_PEOPLE + " TEXT, "
			+ ActivieDao.COLUMN_IMG_URL + " TEXT, "
			+ ActivieDao.COLUMN_MONEY + " INTEGER, "
			+ ActivieDao.COLUMN_SCHOOL_NAME + " TEXT, "
			+ ActivieDao.COLUMN_START_TIME + " TEXT, "
			+ ActivieDao.COLUMN_USER_NAME + " TEXT);";

	
	/**
	 * Same columns as the activies table, kept as a separate table so the two lists are cleared
	 * and refilled independently.
	 */
	private static final String WONDERFUL_AVTIVIES_CREATE = "CREATE TABLE " + ActivieDao.WONDERFUL_ACTIVIES + " ("
			+ ActivieDao.COLUMN_ACTIVIE_ID + " INTEGER PRIMARY KEY, "
			+ ActivieDao.COLUMN_ABOUT_SUM + " INTEGER, "
			+ ActivieDao.COLUMN_ACTIVIE_STATE + " INTEGER, "
			+ ActivieDao.COLUMN_ACTIVIE_TITLE + " TEXT, "
			+ ActivieDao.COLUMN_END_TIME + " TEXT, "
			+ ActivieDao.COLUMN_HAS_PEOPLE + " TEXT, "
			+ ActivieDao.COLUMN_IMG_URL + " TEXT, "
			+ ActivieDao.COLUMN_MONEY + " INTEGER, "
			+ ActivieDao.COLUMN_SCHOOL_NAME + " TEXT, "
			+ ActivieDao.COLUMN_START_TIME + " TEXT, "
			+ ActivieDao.COLUMN_USER_NAME + " TEXT);";
	
	/**
	 * No primary key or unique column, so every replace into this table adds a row. DBManger never
	 * writes img_key, so it stays NULL.
	 */
	private static final String BANNER_TABLE_CREATE = "CREATE TABLE "
			+ ActivieDao.BANNER_TABLE_NAME + " ("
			+ ActivieDao.COLUMN_IMG_KEY + " TEXT, "
			+ ActivieDao.COLUMN_BANNER_IMGURL + " TEXT, "
			+ ActivieDao.COLUMN_IMG_TYPE + " TEXT, "
			+ ActivieDao.COLUMN_BANNER_URL + " TEXT);";
	
	private static DBHelper instance;

	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, "WonderfulActivie", null, DATABASE_VERSION);
	}

	/**
	 * Returns the shared helper, building it from the application context on the first call or
	 * after closeDB. While an instance exists, the context passed in is ignored.
	 */
	public static DBHelper getInstance(Context ctx) {

		// Use the application context, which will ensure that you
		// don't accidentally leak an Activity's context.
		if (instance == null) {
			instance = new DBHelper(ctx.getApplicationContext());
		}
		return instance;
	}

	/**
	 * SQLiteOpenHelper calls this when the database file is first created. The three CREATE
	 * statements run in turn on that new file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL(ACTIVIE_TABLE_CREATE);
		}else{
			SQLiteInstrumentation.execSQL(db, ACTIVIE_TABLE_CREATE);
		}
		
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL(BANNER_TABLE_CREATE);
		}else{
			SQLiteInstrumentation.execSQL(db, BANNER_TABLE_CREATE);
		}
		
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL(WONDERFUL_AVTIVIES_CREATE);
		}else{
			SQLiteInstrumentation.execSQL(db, WONDERFUL_AVTIVIES_CREATE);
		}
		
	}

	/**
	 * Reissues the same three CREATE TABLE statements as onCreate. With DATABASE_VERSION at 1, the
	 * framework calls this only for a file that reports an older version.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL(ACTIVIE_TABLE_CREATE);
		}else{
			SQLiteInstrumentation.execSQL(db, ACTIVIE_TABLE_CREATE);
		}
		
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL(BANNER_TABLE_CREATE);
		}else{
			SQLiteInstrumentation.execSQL(db, BANNER_TABLE_CREATE);
		}
		
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL(WONDERFUL_AVTIVIES_CREATE);
		}else{
			SQLiteInstrumentation.execSQL(db, WONDERFUL_AVTIVIES_CREATE);
		}
		
	}
	
	/**
	 * Acts on the static instance rather than on this object. getWritableDatabase opens or creates
	 * the file just so it can be closed. Any exception is printed and swallowed, and instance is
	 * cleared either way.
	 */
	public void closeDB() {

		if (instance != null) {

			try {
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			instance = null;
		}

	}

}
