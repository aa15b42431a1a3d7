/*
 * Opens work_db at schema version 3 and caches one writable SQLiteDatabase in a static field. On
 * the first getDatabase call it builds the helper from DsjApp.instance. onCreate builds all four
 * tables, project, record_point, form_template and field_table, at their latest layout. onUpgrade
 * moves older files forward with a switch that falls through, so each step from the stored version
 * onward runs in order.
 */
package com.dravator.map.oldData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravator.map.DsjApp;

public class WorkDatabaseHelper extends SQLiteOpenHelper {
    public static WorkDatabaseHelper instance;
    public static SQLiteDatabase database;

    public WorkDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is ignored; null is passed to the superclass, so the default cursor
        // factory is used.
        super(context, name, null, version);
    }

    public synchronized static SQLiteDatabase getDatabase() {
        if (database == null) {
            synchronized (WorkDatabaseHelper.class) {
                if (instance == null) {
                    // instance is created only on this path, so it stays null until getDatabase is
                    // first called; DsjApp.instance must already be set by then.
                    instance = new WorkDatabaseHelper(DsjApp.instance, "work_db", null, 3);
                }
            }
            // getWritableDatabase triggers onCreate or onUpgrade as needed; after that the cached
            // handle is returned without reopening.
            database = instance.getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // project already includes isShowNote and opacity, so a new file matches an upgraded one
        // without running onUpgrade.
        db.execSQL("create table if not exists project(id INTEGER primary key autoincrement, pid TEXT, name TEXT, uid TEXT, templateName TEXT," +
                " template TEXT, count INTEGER, del INTEGER, isRemote INTEGER, isShareLocation INTEGER, isShow INTEGER, status INTEGER, anchor INTEGER, isImport INTEGER, importPath TEXT," +
                " isShowNote INTEGER default 0, opacity INTEGER default 100, updateTime INTEGER, createTime INTEGER) ");
        // uniqueId is UNIQUE, so under the default conflict mode a second row with the same
        // uniqueId is rejected; del becomes 0 when an insert omits it.
        db.execSQL("create table if not exists record_point(id INTEGER primary key autoincrement, name TEXT, pid TEXT, uid TEXT, lng TEXT, lat TEXT, data TEXT, style TEXT, shape TEXT, uniqueId TEXT UNIQUE, del INTEGER DEFAULT 0," +
                " status INTEGER, anchor INTEGER, isShow INTEGER, updateTime INTEGER, createTime INTEGER) ");
        // form_template and field_table use exactly the statements from onUpgrade case 1, so new
        // and upgraded databases share one layout.
        db.execSQL("create table if not exists form_template(id INTEGER primary key autoincrement, uid TEXT, name TEXT, template TEXT, desc TEXT, industry TEXT, cover TEXT, del INTEGER, updateTime INTEGER, createTime INTEGER) ");
        db.execSQL("create table if not exists field_table(id INTEGER primary key autoincrement, uid TEXT, name TEXT, key TEXT, hint TEXT, industry TEXT, type TEXT, inputType TEXT, option TEXT, del INTEGER, updateTime INTEGER, createTime INTEGER) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Example: from version 1, case 1 creates the two template tables and falls into case 2,
        // which adds isShowNote and opacity to project; from version 2 only those columns are
        // added.
        switch (i) {
            case 1:
                sqLiteDatabase.execSQL("create table if not exists form_template(id INTEGER primary key autoincrement, uid TEXT, name TEXT, template TEXT, desc TEXT, industry TEXT, cover TEXT, del INTEGER, updateTime INTEGER, createTime INTEGER) ");
                sqLiteDatabase.execSQL("create table if not exists field_table(id INTEGER primary key autoincrement, uid TEXT, name TEXT, key TEXT, hint TEXT, industry TEXT, type TEXT, inputType TEXT, option TEXT, del INTEGER, updateTime INTEGER, createTime INTEGER) ");
                // fall through: version 1 also needs the version 2 columns
            case 2:
                sqLiteDatabase.execSQL("alter table project add column isShowNote INTEGER default 0");
                sqLiteDatabase.execSQL("alter table project add column opacity INTEGER default 100");
                break;
        }
    }
}
