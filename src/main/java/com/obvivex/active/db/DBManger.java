/*
 * Keeps one process-wide DBManger that writes and reads the three cached tables defined by
 * DBHelper. Each save method clears its table, then writes one row per list element. Each get
 * method reads every row back into new model objects in cursor order. All of them use the DBHelper
 * set by onInit, which ActivieDao's constructor calls, so that must happen first. The public
 * methods are synchronized on the single instance, so a clear-and-rewrite never interleaves with a
 * read made through this class.
 */
package com.obvivex.active.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.model.Advertise;

import java.util.ArrayList;
import java.util.List;

public class DBManger {

	/**
	 * Built when the class loads, so getInstance needs no null check.
	 */
	private static DBManger dbMgr = new DBManger();
	/**
	 * Null until onInit runs, and every save and get method dereferences it.
	 */
	private DBHelper dbHelper;

	/**
	 * Package-private, so only code in this package, such as ActivieDao, can set the helper.
	 */
	void onInit(Context context) {
		dbHelper = DBHelper.getInstance(context);
	}

	public static synchronized DBManger getInstance() {
		return dbMgr;
	}

	/**
	 * Overwrites the activies table with avtivieList: all rows are deleted first, then each
	 * element is written with replace. Because activie_id is the primary key, duplicate ids
	 * collapse. For example, ids 5, 7, 5 leave two rows, and the id 5 row holds the third element.
	 * If the database is not open, nothing is deleted or written.
	 */
	public synchronized void saveMainActivityData(
			List<ActivieListModel> avtivieList) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {
			if(!(db instanceof SQLiteDatabase)){
				// A null where clause makes delete remove every row.
				db.delete(ActivieDao.TABLE_NAME, null, null);
			}else{
				SQLiteInstrumentation.delete(db, ActivieDao.TABLE_NAME, null, null);
			}
			for (ActivieListModel activie : avtivieList) {
				ContentValues values = new ContentValues();
				values.put(ActivieDao.COLUMN_IMG_URL, activie.ImgUrl);
				values.put(ActivieDao.COLUMN_ACTIVIE_TITLE, activie.Title);
				values.put(ActivieDao.COLUMN_ACTIVIE_ID, activie.ActiveId);
				values.put(ActivieDao.COLUMN_USER_NAME, activie.UserName);
				values.put(ActivieDao.COLUMN_START_TIME, activie.StartTime);
				values.put(ActivieDao.COLUMN_END_TIME, activie.EndTime);
				// HasPeople goes into a column declared TEXT; the getters read it back with
				// getInt.
				values.put(ActivieDao.COLUMN_HAS_PEOPLE,
						activie.HasPeople);
				values.put(ActivieDao.COLUMN_MONEY, activie.Money);
				values.put(ActivieDao.COLUMN_ABOUT_SUM,
						activie.AboutNumint);
				values.put(ActivieDao.COLUMN_SCHOOL_NAME,
						activie.SchoolName);
				values.put(ActivieDao.COLUMN_ACTIVIE_STATE, activie.ActiveStatus);
				
				if(!(db instanceof SQLiteDatabase)){
					db.replace(ActivieDao.TABLE_NAME, null, values);
				}else{
					SQLiteInstrumentation.replace(db, ActivieDao.TABLE_NAME, null, values);
				}
				
			}
		}
	}
	
	/**
	 * Same clear-and-rewrite as saveMainActivityData, aimed at the wonderful_activies table.
	 */
	public synchronized void saveWonderfulActivityData(
			List<ActivieListModel> avtivieList) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {
			if(!(db instanceof SQLiteDatabase)){
				db.delete(ActivieDao.WONDERFUL_ACTIVIES, null, null);
			}else{
				SQLiteInstrumentation.delete(db, ActivieDao.WONDERFUL_ACTIVIES, null,null);
			}
			for (ActivieListModel activie : avtivieList) {
				ContentValues values = new ContentValues();
				values.put(ActivieDao.COLUMN_IMG_URL, activie.ImgUrl);
				values.put(ActivieDao.COLUMN_ACTIVIE_TITLE, activie.Title);
				values.put(ActivieDao.COLUMN_ACTIVIE_ID, activie.ActiveId);
				values.put(ActivieDao.COLUMN_USER_NAME, activie.UserName);
				values.put(ActivieDao.COLUMN_START_TIME, activie.StartTime);
				values.put(ActivieDao.COLUMN_END_TIME, activie.EndTime);
				values.put(ActivieDao.COLUMN_HAS_PEOPLE,
						activie.HasPeople);
				values.put(ActivieDao.COLUMN_MONEY, activie.Money);
				values.put(ActivieDao.COLUMN_ABOUT_SUM,
						activie.AboutNumint);
				values.put(ActivieDao.COLUMN_SCHOOL_NAME,
						activie.SchoolName);
				values.put(ActivieDao.COLUMN_ACTIVIE_STATE, activie.ActiveStatus);
				
				if(!(db instanceof SQLiteDatabase)){
					db.replace(ActivieDao.WONDERFUL_ACTIVIES, null, values);
				}else{
					SQLiteInstrumentation.replace(db, ActivieDao.WONDERFUL_ACTIVIES, null, values);
				}
				
			}
		}
	}

	/**
	 * Clears the banner table and then adds one row per Advertise. The table has no unique column,
	 * so replace acts as a plain insert and duplicate banners all stay.
	 */
	public synchronized void saveBannerData(
			List<Advertise> banners) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {
			if(!(db instanceof SQLiteDatabase)){
				db.delete(ActivieDao.BANNER_TABLE_NAME, null, null);
			}else{
				SQLiteInstrumentation.delete(db, ActivieDao.BANNER_TABLE_NAME, null, null);
			}
			for (Advertise ab : banners) {
				
				ContentValues values = new ContentValues();
				values.put(ActivieDao.COLUMN_BANNER_URL, ab.mUrl);
				values.put(ActivieDao.COLUMN_BANNER_IMGURL, ab.mImgUrl);
				// mType is stored in img_type, but getBanners never reads that column back.
				values.put(ActivieDao.COLUMN_IMG_TYPE, ab.mType);
				
				if(!(db instanceof SQLiteDatabase)){
					db.replace(ActivieDao.BANNER_TABLE_NAME, null, values);
				}else{
					SQLiteInstrumentation.replace(db, ActivieDao.BANNER_TABLE_NAME, null, values);
				}
				
			}
		}
	}
	
	/**
	 * Builds one ActivieListModel per row of wonderful_activies. The list is empty when the table
	 * is empty or the database is not open.
	 */
	public synchronized List<ActivieListModel> getWonderfulActivies() {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<ActivieListModel> list = new ArrayList<ActivieListModel>();
		if (db.isOpen()) {
			Cursor cursor = null;
			if(!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery("select * from "+ ActivieDao.WONDERFUL_ACTIVIES, null);
			}else{
				cursor = SQLiteInstrumentation.rawQuery(db, "select * from "+ ActivieDao.WONDERFUL_ACTIVIES, null);
			}
			// The cursor starts before the first row, so this loop visits each row once and stops
			// when moveToNext returns false.
			while (cursor.moveToNext()) {
				int activie_id = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_ACTIVIE_ID));
				String activie_title = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_ACTIVIE_TITLE));
				String img_url = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_IMG_URL));
				String user_name = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_USER_NAME));
				String start_time = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_START_TIME));
				String end_time = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_END_TIME));
				// haspeople is stored as TEXT; getInt converts the stored digits back, so "12"
				// gives 12.
				int haspeople = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_HAS_PEOPLE));
				int money = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_MONEY));
				int join_state = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_ABOUT_SUM));
				String school_name = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_SCHOOL_NAME));
				int activie_state = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_ACTIVIE_STATE));
				
				ActivieListModel model = new ActivieListModel();
				model.ActiveStatus = activie_state;
				model.AboutNumint = join_state;
				model.Money = money;
				model.ActiveId = activie_id;
				model.StartTime = start_time;
				model.EndTime = end_time;
				model.HasPeople = haspeople;
				model.ImgUrl = img_url;
				model.UserName = user_name;
				model.Title = activie_title;
				model.SchoolName = school_name;
				list.add(model);
			}
			// Only the cursor is closed here. The database belongs to the shared helper and stays
			// open for later calls.
			cursor.close();
		}
		return list;
	}

	/**
	 * Same row-to-model mapping as getWonderfulActivies, reading the activies table instead.
	 */
	public synchronized List<ActivieListModel> getActiviesList() {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<ActivieListModel> list = new ArrayList<ActivieListModel>();
		if (db.isOpen()) {
			Cursor cursor = null;
			if(!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery("select * from "+ ActivieDao.TABLE_NAME, null);
			}else{
				cursor = SQLiteInstrumentation.rawQuery(db, "select * from "+ ActivieDao.TABLE_NAME, null);
			}
			while (cursor.moveToNext()) {
				int activie_id = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_ACTIVIE_ID));
				String activie_title = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_ACTIVIE_TITLE));
				String img_url = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_IMG_URL));
				String user_name = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_USER_NAME));
				String start_time = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_START_TIME));
				String end_time = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_END_TIME));
				int haspeople = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_HAS_PEOPLE));
				int money = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_MONEY));
				int join_state = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_ABOUT_SUM));
				String school_name = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_SCHOOL_NAME));
				int activie_state = cursor.getInt(cursor.getColumnIndex(ActivieDao.COLUMN_ACTIVIE_STATE));
				
				ActivieListModel model = new ActivieListModel();
				model.ActiveStatus = activie_state;
				model.AboutNumint = join_state;
				model.Money = money;
				model.ActiveId = activie_id;
				model.StartTime = start_time;
				model.EndTime = end_time;
				model.HasPeople = haspeople;
				model.ImgUrl = img_url;
				model.UserName = user_name;
				model.Title = activie_title;
				model.SchoolName = school_name;
				list.add(model);
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Rebuilds Advertise objects from the banner table with only mUrl and mImgUrl filled. img_type
	 * is not copied back, so mType keeps whatever a new Advertise holds.
	 */
	public synchronized List<Advertise> getBanners() {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<Advertise> list = new ArrayList<Advertise>();
		if (db.isOpen()) {
			Cursor cursor = null; 
			if(!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery("select * from "+ ActivieDao.BANNER_TABLE_NAME, null);
			}else{
				cursor = SQLiteInstrumentation.rawQuery(db, "select * from "+ ActivieDao.BANNER_TABLE_NAME, null);
			}
			// An empty or unopened banner table yields an empty list, never null.
			while (cursor.moveToNext()) {
				Advertise ab = new Advertise();
				ab.mUrl = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_BANNER_URL));
				ab.mImgUrl = cursor.getString(cursor.getColumnIndex(ActivieDao.COLUMN_BANNER_IMGURL));
				list.add(ab);
			}
			cursor.close();
		}
		return list;
	}

}
