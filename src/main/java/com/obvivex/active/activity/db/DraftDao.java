/*
 * Keeps at most one unsent post draft per type and user pair in a local SQLite table, and rebuilds
 * a CircleDraft from it on read. saveDraft writes every field and replaces any earlier row with
 * the same key, queryDraft reads that row back, and deleteDraft removes it. The photo path list is
 * stored as a JSON array string in the images column. Helper opens the database when a call first
 * asks for it, and close releases it.
 */
package com.obvivex.active.activity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvivex.active.activity.model.CircleDraft;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱: one draft per kind and user, in the database circle_draft.db; the photos' paths are
 * kept as a JSON array.
 */
public class DraftDao {

	private final Helper helper;

	private static class Helper extends SQLiteOpenHelper {

		Helper(Context context) {
			super(context, "circle_draft.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The composite primary key is what limits each type and user pair to one row, and the
			// replace in saveDraft depends on it.
			db.execSQL("CREATE TABLE draft (type INTEGER, user_id INTEGER, circle_id INTEGER, circle_name TEXT,"
					+ " circle_image TEXT, title TEXT, content TEXT, address TEXT, location TEXT, images TEXT,"
					+ " PRIMARY KEY (type, user_id))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DraftDao(Context context) {
		helper = new Helper(context);
	}

	/** The user's draft of that kind, or null when there is none. */
	public CircleDraft queryDraft(int type, int userId) {
		// The column order here fixes the indexes 0 to 7 read below, so adding or moving a column
		// means shifting those indexes.
		Cursor c = helper.getReadableDatabase().query("draft", new String[] { "circle_id", "circle_name", "circle_image",
				"title", "content", "address", "location", "images" }, "type=? AND user_id=?",
				new String[] { String.valueOf(type), String.valueOf(userId) }, null, null, null);
		try {
			// No row for this pair gives null, the same result as a damaged images value.
			if (!c.moveToFirst()) {
				return null;
			}
			CircleDraft draft = new CircleDraft();
			draft.setType(type);
			draft.setUserId(userId);
			draft.setCircleId(c.getInt(0));
			draft.setCircleName(c.getString(1));
			draft.setCircleImage(c.getString(2));
			draft.setTitle(c.getString(3));
			draft.setContent(c.getString(4));
			draft.setAddress(c.getString(5));
			draft.setLocation(c.getString(6));
			List<String> images = new ArrayList<String>();
			// A null images column is read as an empty list rather than failing.
			JSONArray array = new JSONArray(c.getString(7) == null ? "[]" : c.getString(7));
			for (int i = 0; i < array.length(); i++) {
				images.add(array.optString(i));
			}
			draft.setImages(images);
			return draft;
		} catch (org.json.JSONException e) {
			return null;
		} finally {
			// The cursor is closed on every path, including the early null returns.
			c.close();
		}
	}

	/** Keeps the draft in place of the user's earlier one of its kind. */
	public void saveDraft(CircleDraft draft) {
		ContentValues values = new ContentValues();
		values.put("type", draft.getType());
		values.put("user_id", draft.getUserId());
		values.put("circle_id", draft.getCircleId());
		values.put("circle_name", draft.getCircleName());
		values.put("circle_image", draft.getCircleImage());
		values.put("title", draft.getTitle());
		values.put("content", draft.getContent());
		values.put("address", draft.getAddress());
		values.put("location", draft.getLocation());
		// The list is written as a JSON array string, for example ["/a.jpg","/b.jpg"], which
		// queryDraft parses back one entry at a time.
		values.put("images", new JSONArray(draft.getImages()).toString());
		// CONFLICT_REPLACE removes any existing row with the same type and user_id before
		// inserting, so saving twice leaves one draft.
		helper.getWritableDatabase().insertWithOnConflict("draft", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Removes the user's draft of that kind. */
	public void deleteDraft(int type, int userId) {
		// Because of the primary key, this deletes at most one row.
		helper.getWritableDatabase().delete("draft", "type=? AND user_id=?",
				new String[] { String.valueOf(type), String.valueOf(userId) });
	}

	public void close() {
		helper.close();
	}
}
