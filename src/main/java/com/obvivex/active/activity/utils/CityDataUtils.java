package com.obvivex.active.activity.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvivex.active.activity.model.City;
import com.obvivex.active.database.CityDataReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市数据: the places of the address table kk_address (shipped as the asset kk_address.csv).
 */
public final class CityDataUtils {

	private CityDataUtils() {
	}

	/** The places in the place numbered parentNo (0: the provinces), in the table's order. */
	public static List<City> getCities(Context context, int parentNo) {
		List<City> cities = new ArrayList<City>();
		SQLiteDatabase db = new CityDataReader().openDatabase(context);
		Cursor cursor = db.rawQuery("SELECT No, Name FROM kk_address WHERE ParentID = ?", new String[] { String.valueOf(parentNo) });
		while (cursor.moveToNext()) {
			cities.add(new City(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		db.close();
		return cities;
	}

	/** The number of the place called name, or -1. */
	public static int getNo(Context context, String name) {
		SQLiteDatabase db = new CityDataReader().openDatabase(context);
		Cursor cursor = db.rawQuery("SELECT No FROM kk_address WHERE Name = ?", new String[] { name });
		int no = cursor.moveToFirst() ? cursor.getInt(0) : -1;
		cursor.close();
		db.close();
		return no;
	}
}
