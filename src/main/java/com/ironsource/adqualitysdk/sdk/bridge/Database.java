/*
 * Stores string pairs in one SQLite table, keyed by unique text, in a file under a private app
 * directory. The constructor opens or creates the file and table, so the other methods can run
 * right after it; put overwrites an existing key, and count and getMap select keys by prefix.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;

/**
 * A key-value SQLite database file in a directory of the app.
 */
final class Database {
    private static final String TABLE = "entries";
    /**
     * Compares the key's first length(prefix) chars with the prefix, bound twice; prefix "ab"
     * matches "abc" but not "xab", and substr counts from 1.
     */
    private static final String PREFIX_MATCH = "substr(key, 1, length(?)) = ?";
    private final SQLiteDatabase db;

    Database(Context context, String name, String directory) {
        // getDir creates the directory when it is missing.
        File file = new File(context.getDir(directory, Context.MODE_PRIVATE), name);
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE makes a put on an existing key replace its row instead of failing.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    String get(String key) {
        try (Cursor cursor = db.rawQuery("SELECT value FROM " + TABLE + " WHERE key = ?", new String[]{key})) {
            // A missing key gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    void remove(String key) {
        db.delete(TABLE, "key = ?", new String[]{key});
    }

    int count(String prefix) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE " + PREFIX_MATCH,
                new String[]{prefix, prefix})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    HashMap<String, String> getMap(String prefix, int limit) {
        HashMap<String, String> map = new HashMap<>();
        // Keys come in ascending order and at most limit rows are read; the limit is bound as text
        // and cast back to an integer.
        try (Cursor cursor = db.rawQuery("SELECT key, value FROM " + TABLE + " WHERE " + PREFIX_MATCH
                + " ORDER BY key LIMIT CAST(? AS INTEGER)", new String[]{prefix, prefix, Integer.toString(limit)})) {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return map;
    }
}
