package com.dravator.map.oldData.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dravator.map.oldData.WorkDatabaseHelper;

/**
 * 记录点数据库操作
 */
public class RecordPointDao {

    /**
     * 数据库
     */
    public SQLiteDatabase database = WorkDatabaseHelper.getDatabase();


}
