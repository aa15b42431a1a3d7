/*
 * Returns the traces filed under one parent folder for the signed-in account, keeping only rows
 * whose status column is 1. Parent, status and uid are all filtered in SQL, and each matching row
 * is copied field by field into a TraceEntity. A shared instance is created lazily, and its
 * database handle comes from MapDatabaseHelper when the instance is built.
 */
package com.dravator.map.oldData.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravator.map.DsjApp;
import com.dravator.map.oldData.MapDatabaseHelper;
import com.dravator.map.oldData.bean.TraceEntity;
import com.dravator.map.oldData.table.TraceTable;
import com.dravator.map.user.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class TrackerDao {

    /**
     * The field initializer runs once per instance, so the handle is fetched when the instance is
     * constructed.
     */
    public SQLiteDatabase database = MapDatabaseHelper.getDatabase();

    /**
     * Created on the first call to getInstance and reused after that.
     */
    public static TrackerDao instance;

    public static TrackerDao getInstance() {
        if (instance == null) {
            instance = new TrackerDao();
        }

        return instance;
    }

    /**
     * pid is bound as text and compared with the INTEGER parent column. SQLite applies numeric
     * affinity to the bound value, so "5" matches parent 5.
     */
    public List<TraceEntity> queryTracesByParent(String pid) {
        UserBean value = DsjApp.instance.getSharedViewModel().user.getValue();
        // No signed-in user: returns an empty list without querying.
        if (value == null)
            return new ArrayList<>();
        String uid = value.getUid();
        // status is bound as the string "1" against an INTEGER column and is converted the same
        // way. For example, pid "3" returns the current user's rows with parent 3 and status 1,
        // and rows with status 0 are left out.
        Cursor cursor = database.query(TraceTable.TABLE_NAME, null, TraceTable.PARENT + "=? and " + TraceTable.STATUS + "=? and " + TraceTable.UID + "=?", new String[]{pid, "1", uid}, null, null, null);
        List<TraceEntity> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            TraceEntity entity = new TraceEntity();
            // Distance, duration, speed, altitude and the path lines are read as strings, matching
            // their text columns. REMARK and CREATE_TIME are not copied onto the entity.
            entity.id = cursor.getInt(cursor.getColumnIndex(TraceTable.ID));
            entity.name = cursor.getString(cursor.getColumnIndex(TraceTable.NAME));
            entity.startPoint = cursor.getString(cursor.getColumnIndex(TraceTable.START_POINT));
            entity.endPoint = cursor.getString(cursor.getColumnIndex(TraceTable.END_POINT));
            entity.maxAltitude = cursor.getString(cursor.getColumnIndex(TraceTable.MAX_ALTITUDE));
            entity.maxSpeed = cursor.getString(cursor.getColumnIndex(TraceTable.MAX_SPEED));
            entity.distance = cursor.getString(cursor.getColumnIndex(TraceTable.DISTANCE));
            entity.duration = cursor.getString(cursor.getColumnIndex(TraceTable.DURATION));
            entity.status = cursor.getInt(cursor.getColumnIndex(TraceTable.STATUS));
            entity.isShow = cursor.getInt(cursor.getColumnIndex(TraceTable.IS_SHOW));
            entity.parent = cursor.getInt(cursor.getColumnIndex(TraceTable.PARENT));
            entity.traceType = cursor.getString(cursor.getColumnIndex(TraceTable.TRACE_TYPE));
            entity.lineColor = cursor.getString(cursor.getColumnIndex(TraceTable.LINE_COLOR));
            entity.lineWidth = cursor.getString(cursor.getColumnIndex(TraceTable.LINE_WIDTH));
            entity.originalPathLine = cursor.getString(cursor.getColumnIndex(TraceTable.ORIGINAL_PATH_LINE));
            entity.correctPathLine = cursor.getString(cursor.getColumnIndex(TraceTable.CORRECT_PATH_LINE));
            entity.isCorrect = cursor.getInt(cursor.getColumnIndex(TraceTable.IS_CORRECT));
            entity.thumbnail = cursor.getString(cursor.getColumnIndex(TraceTable.THUMBNAIL));

            list.add(entity);

        }

        // Closed only after every matching row has been read.
        cursor.close();


        return list;
    }

}
