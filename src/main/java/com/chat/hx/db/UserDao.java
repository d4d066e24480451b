/*
 * Stores chat contacts in a local SQLite table keyed by user name and reads them back as a map.
 * Every UserDao shares one ContactDbHelper, which creates the table the first time the database is
 * opened.
 */
package com.chat.hx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.chat.hx.domain.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天联系人表: contacts kept in the SQLite database "chat_contacts", one row per user name;
 * saving a user name again replaces its row.
 */
public class UserDao {

    public static final String TABLE_NAME = "users";
    public static final String COLUMN_NAME_ID = "username";
    public static final String COLUMN_NAME_NICK = "nick";
    public static final String COLUMN_NAME_AVATAR = "avatar";

    /**
     * Shared by every UserDao, so all of them read and write the same database.
     */
    private final ContactDbHelper mHelper;

    public UserDao(Context context) {
        mHelper = ContactDbHelper.getInstance(context);
    }

    /**
     * 保存新联系人; a user without a user name is not saved.
     */
    public void saveNewContact(User user) {
        // The user name is the table's primary key and the map's key, so a row without one is not
        // written.
        if (user == null || user.getUsername() == null || user.getUsername().length() == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ID, user.getUsername());
        values.put(COLUMN_NAME_NICK, user.getNick());
        values.put(COLUMN_NAME_AVATAR, user.getAvatar());
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // replace removes any row with the same username key before inserting, so saving a user
        // twice leaves one row with the newest nick and avatar.
        db.replace(TABLE_NAME, null, values);
    }

    /**
     * 所有联系人, by user name.
     */
    public Map<String, User> getContactList() {
        Map<String, User> users = new HashMap<String, User>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Reads every row and every column, with no filter and no order.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                User user = new User(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID)));
                user.setNick(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_AVATAR)));
                // Keyed by user name; each row has a distinct username, so no row overwrites
                // another.
                users.put(user.getUsername(), user);
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return users;
    }

    private static class ContactDbHelper extends SQLiteOpenHelper {

        private static final int DATABASE_VERSION = 1;
        /**
         * username is the PRIMARY KEY, which is what lets saveNewContact's replace overwrite an
         * earlier row.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                + COLUMN_NAME_NICK + " TEXT, "
                + COLUMN_NAME_AVATAR + " TEXT);";

        private static ContactDbHelper instance;

        private ContactDbHelper(Context context) {
            super(context, "chat_contacts", null, DATABASE_VERSION);
        }

        /**
         * synchronized, so two threads calling it first at the same time still get one helper. It
         * holds the application context, not the caller's, so the helper does not keep an activity
         * alive.
         */
        static synchronized ContactDbHelper getInstance(Context context) {
            if (instance == null) {
                instance = new ContactDbHelper(context.getApplicationContext());
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
