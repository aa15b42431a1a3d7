/*
 * Column names and the create statement for the imported-file table that ExternalDataDao reads.
 * The isFolder flag tells folder rows from file rows, and folderId holds the folder a row sits in.
 * Display opacity defaults to 100 and the flags default to 0.
 */
package com.dravator.map.oldData.table;

public class ExternalFileTable {
    /**
     * 表名
     */
    public static final String TABLENAME = "map_external_file_table";

    /**
     * Autoincrement key, so ids of deleted rows are not handed out again.
     */
    public static final String ID = "id";

    public static final String NAME = "name";

    /**
     * The account id that ExternalDataDao filters every query on.
     */
    public static final String UID = "uid";

    public static final String PATH = "path";

    public static final String TYPE = "type";

    public static final String MD5 = "md5";
    /**
     * Unlike isShowNote, this column has no default, so rows inserted without it hold NULL.
     */
    public static final String IS_SHOW = "isShow";

    public static final String IS_SHOW_NOTE = "isShowNote";
    /**
     * 是否是文件夹
     */
    public static final String IS_FOLDER = "isFolder";
    /**
     * 文件夹Id
     */
    public static final String FOLDER_ID = "folderId";
    /**
     * 数据透明度
     */
    public static final String OPACITY = "opacity";

    /**
     * 创建时间
     */
    public static final String CREATE_TIME = "createTime";

    /**
     * 创建表的SQL语句
     */
    public static final String CREATE_TABLE = "create table if not exists "
            + TABLENAME
            + "("
            + ID + " INTEGER primary key autoincrement, "
            + NAME + " text, "
            + UID + " text, "
            + PATH + " text, "
            + TYPE + " text, "
            + MD5 + " text, "
            + IS_SHOW + " INTEGER, "
            + IS_SHOW_NOTE + " INTEGER default 0, "
            + FOLDER_ID + " INTEGER default 0, "
            + IS_FOLDER + " INTEGER default 0, "
            + OPACITY + " INTEGER default 100, "
            + CREATE_TIME + " INTEGER) ";

}
