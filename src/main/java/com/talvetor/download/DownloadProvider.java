/*
 * Persists DownloadInfo records in a SQLite table named download, matching rows by _key. Each
 * operation opens the database through DatabaseHelper and runs under the DownloadProvider class
 * lock, so calls from job threads and other callers do not overlap. Every method returns false for
 * a null info without touching the database.
 */
package com.talvetor.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadProvider {

    public DatabaseHelper dbHelper;

    public DownloadProvider(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Counts the rows whose _key matches and returns true when at least one exists.
     */
    public boolean exists(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        boolean ret = false;
        synchronized (DownloadProvider.class) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String sql = "select count(_key) from download where _key=?";
            Cursor cursor = db.rawQuery(sql, new String[]{info.key});
            int count = 0;
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
                cursor.close();
            }
            db.close();
            ret = 0 != count;
        }
        return ret;
    }

    /**
     * Writes every field as a new row. Returns true unless SQLite reports -1, for example when the
     * url is already stored (UNIQUE) or the name is null (NOT NULL).
     */
    public boolean insert(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        boolean ret = false;
        synchronized (DownloadProvider.class) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_key", info.key);
            values.put("url", info.url);
            values.put("name", info.name);
            values.put("path", info.path);
            values.put("source", info.source);
            values.put("extras", info.extras);
            values.put("downloadId", info.downloadId);
            values.put("createTime", info.createTime);
            values.put("finishTime", info.finishTime);
            values.put("contentLength", info.contentLength);
            values.put("finishedLength", info.finishedLength);
            values.put("state", info.state);
            long id = db.insert("download", (String)null, values);
            db.close();
            ret = id != -1L;
        }
        return ret;
    }

    /**
     * Rewrites every column of the rows matching _key. Returns false when no row matched, so a
     * record that was never inserted is not created here.
     */
    public boolean update(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        boolean ret = false;
        synchronized (DownloadProvider.class) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("_key", info.key);
            values.put("url", info.url);
            values.put("name", info.name);
            values.put("path", info.path);
            values.put("source", info.source);
            values.put("extras", info.extras);
            values.put("downloadId", info.downloadId);
            values.put("createTime", info.createTime);
            values.put("finishTime", info.finishTime);
            values.put("contentLength", info.contentLength);
            values.put("finishedLength", info.finishedLength);
            values.put("state", info.state);
            int count = db.update("download", values, "_key=?",
                    new String[]{info.key});
            ret = count > 0;
        }
        return ret;
    }

    /**
     * The database file name and version 1 are fixed here; raising the version triggers onUpgrade.
     */
    public class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "download", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only url is unique; _key has no constraint, so exists and update act on every row
            // that shares a key.
            db.execSQL("CREATE TABLE IF NOT EXISTS download(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key TEXT, url TEXT UNIQUE NOT NULL, name TEXT NOT NULL, path TEXT, source TEXT, extras TEXT, createTime INTEGER, finishTime INTEGER, downloadId INTEGER, contentLength INTEGER, finishedLength INTEGER, state INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops the table before recreating it, so all saved downloads are lost on any version
            // change.
            db.execSQL("DROP TABLE download");
            db.execSQL("CREATE TABLE IF NOT EXISTS download(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key TEXT, url TEXT UNIQUE NOT NULL, name TEXT NOT NULL, path TEXT, source TEXT, extras TEXT, createTime INTEGER, finishTime INTEGER, downloadId INTEGER, contentLength INTEGER, finishedLength INTEGER, state INTEGER)");
        }
    }
}
