/*
 * Helper creates the version-1 database with a single account table keyed by phone. saveAccount
 * inserts or replaces a row stamped with the current time, so saving a known phone again updates
 * its name and moves it to the front of getAccounts, which sorts by time, newest first.
 * isNewAccount tells whether a phone has no row yet. close releases the helper's database.
 */
package com.obvivex.active.activity.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvivex.active.activity.bean.Account;

import java.util.ArrayList;

/**
 * 登录账号记录: the accounts that logged in on this device, newest first, in the database
 * circle_account.db.
 */
public class AccountDao {

	private final Helper helper;

	private static class Helper extends SQLiteOpenHelper {

		Helper(Context context) {
			super(context, "circle_account.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The primary key allows one row per phone; time holds milliseconds since the epoch.
			db.execSQL("CREATE TABLE account (phone TEXT PRIMARY KEY, name TEXT, time INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public AccountDao(Context context) {
		helper = new Helper(context);
	}

	/** The limit newest accounts. */
	public ArrayList<Account> getAccounts(int limit) {
		ArrayList<Account> accounts = new ArrayList<Account>();
		Cursor c = helper.getReadableDatabase().query("account", new String[] { "phone", "name" }, null, null, null, null,
				"time DESC", String.valueOf(limit));
		try {
			while (c.moveToNext()) {
				accounts.add(new Account(c.getString(0), c.getString(1)));
			}
		} finally {
			c.close();
		}
		return accounts;
	}

	public boolean isNewAccount(String phone) {
		Cursor c = helper.getReadableDatabase().query("account", new String[] { "phone" }, "phone=?", new String[] { phone },
				null, null, null);
		try {
			// A phone counts as new when the query finds no row.
			return !c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void saveAccount(Account account) {
		ContentValues values = new ContentValues();
		values.put("phone", account.getPhone());
		values.put("name", account.getName());
		values.put("time", System.currentTimeMillis());
		// On a phone that is already stored, REPLACE drops the old row and inserts this one,
		// refreshing both name and time.
		helper.getWritableDatabase().insertWithOnConflict("account", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void close() {
		helper.close();
	}
}
