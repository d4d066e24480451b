/*
 * Opens a private SQLite file and seeds its address table only while the table is empty. Seeding
 * runs in one transaction, so a failed asset read rolls back every insert and the next open tries
 * again.
 */
package com.obvivex.active.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the city database; on first use its table kk_address (No, Name, ParentID) is filled from
 * the asset kk_address.csv. Provinces have ParentID 0.
 */
public class CityDataReader {

    private static final String DB_NAME = "city.db";

    public SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS kk_address (No INTEGER, Name TEXT, ParentID INTEGER)");
        // Counting rows makes seeding happen only once; later opens reuse the stored rows.
        if (DatabaseUtils.queryNumEntries(db, "kk_address") == 0) {
            fill(context, db);
        }
        return db;
    }

    private void fill(Context context, SQLiteDatabase db) {
        db.beginTransaction();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("kk_address.csv"), "UTF-8"));
            // Discards the first line, the header row.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cells = line.split(",");
                // Lines that do not split into exactly three cells are skipped; for example, a
                // name containing a comma gives four cells.
                if (cells.length == 3) {
                    db.execSQL("INSERT INTO kk_address (No, Name, ParentID) VALUES (?, ?, ?)",
                            new Object[]{Integer.valueOf(cells[0]), cells[1], Integer.valueOf(cells[2])});
                }
            }
            reader.close();
            // This is reached only after every line is read; without it, endTransaction rolls back
            // all the inserts.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
