/*
 * Opens the SQLite file map_db at schema version 2 through one process-wide helper, and caches one
 * writable SQLiteDatabase. getDatabase obtains the helper from getInstance on first use and then
 * keeps returning the same handle. Android calls onCreate for a new file and onUpgrade when the
 * stored version is older. The tables are map_external_file_table, trace, trace_dir and
 * Trace_point_temp.
 */
package com.dravator.map.oldData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravator.map.gismap.http.OkHttpUtils;
import com.alvelin.core.App;

public class MapDatabaseHelper extends SQLiteOpenHelper {
    public static volatile MapDatabaseHelper instance;
    public static SQLiteDatabase database;

    public MapDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is ignored; null is passed to the superclass, so the default cursor
        // factory is used.
        super(context, name, null, version);
    }

    public synchronized static SQLiteDatabase getDatabase() {
        if (database == null) {
            // getWritableDatabase runs onCreate or onUpgrade when needed; the cached handle is
            // then returned on every later call without reopening.
            database = getInstance().getWritableDatabase();
        }
        return database;
    }

    public static synchronized MapDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    // The application context from App backs the helper, and version 2 is what
                    // makes Android call onUpgrade with oldVersion 1 for files created at version
                    // 1.
                    instance = new MapDatabaseHelper(App.getInstance(), "map_db", null, 2);
                }
            }
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // This layout already has the four columns that onUpgrade adds, so a new database is
        // complete at version 2 without any upgrade step.
        db.execSQL("create table if not exists map_external_file_table(id INTEGER primary key autoincrement, name text, uid text, path text, type text, md5 text," +
                " isShow INTEGER, isShowNote INTEGER default 0, folderId INTEGER default 0, isFolder INTEGER default 0, opacity INTEGER default 100, createTime INTEGER) ");
        db.execSQL("create table if not exists trace(id INTEGER primary key autoincrement, name text, uid text, traceType text, distance text, duration text, " +
                "correctPathLine text, originalPathLine text, startPoint text, endPoint text, createTime INTEGER, parent INTEGER, lineColor text, lineWidth text, " +
                "maxSpeed text, maxAltitude text, thumbnail text, remark text, isShow INTEGER, status INTEGER, isCorrect INTEGER) ");
        db.execSQL("create table if not exists trace_dir(id INTEGER primary key autoincrement, name text, uid text, createTime INTEGER) ");
        // Rows are keyed by timestamp rather than by an autoincrement id, so the table holds at
        // most one row per timestamp value.
        db.execSQL("create table if not exists Trace_point_temp(timestamp INTEGER primary key, uid text, longitude text, latitude text, speed text, traceId text, " +
                "accuracy text, altitude text, address text, distanceToStart text, maxSpeedToStart text, maxAltitudeToStart text, bearing text) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // With version 2, oldVersion 1 is the only possible upgrade path. Example: existing rows
        // in a version 1 file get isShowNote 0, folderId 0, isFolder 0 and opacity 100 from the
        // column defaults.
        if (i == 1) {
            sqLiteDatabase.execSQL("alter table map_external_file_table add column isShowNote INTEGER default 0");
            sqLiteDatabase.execSQL("alter table map_external_file_table add column folderId INTEGER default 0");
            sqLiteDatabase.execSQL("alter table map_external_file_table add column isFolder INTEGER default 0");
            sqLiteDatabase.execSQL("alter table map_external_file_table add column opacity INTEGER default 100");
        }
    }
}
