/*
 * Looks up rows of the kk_address table in a database opened through CityDataReader. One query
 * lists the names of the rows whose PARENTID matches a number. The other returns the No value of a
 * row with a given name. Both open the database again on each call and pass their key as a bound ?
 * argument, not spliced into the SQL.
 */
package com.obvivex.active.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.obvivex.active.model.CityModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class DataBaseUtil {
	
	/**
	 * Returns the Name of every row whose PARENTID equals id, in cursor order. The list is empty
	 * if nothing matches or if the query is never run.
	 */
	public static ArrayList<String> queryCityParentId(Context mContext, int id) {
		CityDataReader cdb = new CityDataReader();
		SQLiteDatabase db = cdb.openDatabase(mContext);
		ArrayList<String> al = new ArrayList<String>();
		
		Cursor cursor = null;
		
		try {
			String temp = String.valueOf(id);
			// The UTF-8 round trip yields an equal string; it sits in a try only because getBytes
			// and new String declare UnsupportedEncodingException.
			byte[] mData = temp.getBytes("UTF-8");
			String args = new String(mData, "UTF-8");
			String[] ids = { args };
			// db is declared as SQLiteDatabase, so any non-null db takes the SQLiteInstrumentation
			// branch.
			if(!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery("SELECT * FROM kk_address where PARENTID = ?", ids);
			}else{
				cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, "SELECT * FROM kk_address where PARENTID = ?", ids);
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// On a fresh cursor moveToNext steps onto the first row, so the do-while reads every row
		// once, starting there.
		if (cursor != null && cursor.moveToNext()) {
			do {
				CityModel cm = new CityModel();
				cm.mNo = cursor.getInt(cursor.getColumnIndex("No"));
				cm.mName = cursor.getString(cursor.getColumnIndex("Name"));
				cm.mParentId = cursor.getInt(cursor.getColumnIndex("ParentID"));
				al.add(cm.mName);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return al;
	}
	
	/**
	 * Each matching row overwrites cm.mNo, so the result is No from the last row named name. With
	 * no match or a closed database it returns whatever a new CityModel holds in mNo.
	 */
	public static int queryCityNo(Context mContext, String name) {
		CityDataReader cdb = new CityDataReader();
		SQLiteDatabase db = cdb.openDatabase(mContext);
		Cursor cursor = null;
		CityModel cm = new CityModel();
		if(db.isOpen()){
			try {
				byte[] mData = name.getBytes("UTF-8");
				String args = new String(mData, "UTF-8");
				String[] ids = {args};
				if(!(db instanceof SQLiteDatabase)){
					cursor = db.rawQuery("SELECT * FROM kk_address where NAME = ?", ids);
				}else{
					cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, "SELECT * FROM kk_address where NAME = ?", ids);
				}
				
				while(cursor.moveToNext()){
					cm.mNo = cursor.getInt(cursor.getColumnIndex("No"));
				}
				cursor.close();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return cm.mNo;
	}
	
}
