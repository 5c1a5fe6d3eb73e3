/*
 * Stores each CacheEntry as one row of the table "entries", keyed by the request id. putEntry
 * writes a row, updateEntry changes its size and time, and removeEntry deletes it. getEntry and
 * getEntries both read through query, which turns cursor rows back into CacheEntry objects.
 */
package com.http.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the download records in the app's SQLite database "downloads.db".
 */
public final class SqliteCache extends SQLiteOpenHelper implements Cache {
    private static final String TABLE = "entries";
    /**
     * The order of these columns fixes the cursor indexes 0 to 5 that query reads.
     */
    private static final String[] COLUMNS = {"id", "url", "dir", "file", "size", "modified"};

    public SqliteCache(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so each request id has at most one row.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, url TEXT, dir TEXT, file TEXT, size INTEGER, modified INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public CacheEntry getEntry(int requestHash) {
        List<CacheEntry> found = query("id = ?", String.valueOf(requestHash));
        // Returns null when no row has this id.
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public void updateEntry(int requestHash, long now, long sizeBytes) {
        ContentValues values = new ContentValues();
        values.put("size", sizeBytes);
        values.put("modified", now);
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(requestHash)});
    }

    @Override
    public void putEntry(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.id);
        values.put("url", entry.url);
        values.put("dir", entry.dirPath);
        values.put("file", entry.fileName);
        values.put("size", entry.sizeBytes);
        values.put("modified", entry.lastModified);
        // A row with the same id is replaced, so a request that runs again starts from a fresh
        // record.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void removeEntry(int requestHash) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(requestHash)});
    }

    @Override
    public List<CacheEntry> getEntries(int days) {
        // Example: days 7 gives a cutoff 604800000 ms before now, and days 0 returns every row
        // modified up to now. Because the column has INTEGER affinity, SQLite compares the bound
        // text as a number.
        long before = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        return query("modified <= ?", String.valueOf(before));
    }

    private List<CacheEntry> query(String where, String arg) {
        List<CacheEntry> entries = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, where, new String[]{arg}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // The indexes follow the order of COLUMNS.
                entries.add(new CacheEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4), cursor.getLong(5)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return entries;
    }
}
