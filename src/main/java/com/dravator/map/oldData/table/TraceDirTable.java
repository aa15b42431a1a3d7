/*
 * Column names and the create statement for trace folders. Each row has a name, an owner uid and a
 * creation time.
 */
package com.dravator.map.oldData.table;

public class TraceDirTable {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "trace_dir";


    /**
     * Autoincrement key for each folder.
     */
    public static final String ID = "id";

    public static final String NAME = "name";

    public static final String UID = "uid";


    /**
     * 创建时间
     */
    public static final String CREATE_TIME = "createTime";

    /**
     * 创建表的SQL语句
     */
    public static final String CREATE_TABLE = "create table if not exists "
            + TABLE_NAME
            + "("
            + ID + " INTEGER primary key autoincrement, "
            + NAME + " text, "
            + UID + " text, "
            + CREATE_TIME + " INTEGER) ";
}
