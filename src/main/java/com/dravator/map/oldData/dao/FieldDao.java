package com.dravator.map.oldData.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dravator.map.oldData.WorkDatabaseHelper;

/**
 * 自定义字段数据库操作
 */
public class FieldDao {
    /**
     * 数据库
     */
    public SQLiteDatabase database = WorkDatabaseHelper.getDatabase();
}
