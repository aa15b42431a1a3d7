/*
 * Column names and the create statement for custom field definitions. Each row has an account uid,
 * a key, a hint, an input type, serialized options and a del flag. The update and creation times
 * are INTEGER columns, and the remaining values are TEXT.
 */
package com.dravator.map.oldData.table;

public class FieldTable {
    /**
     * 表名
     */
    public static final String TABLE_NAME = "field_table";


    /**
     * Autoincrement integer key, separate from the text KEY column.
     */
    public static final String ID = "id";

    /**
     * TEXT with no NOT NULL or default, so a row inserted without it has a NULL owner.
     */
    public static final String UID = "uid";


    /**
     * 字段名称
     */
    public static final String NAME = "name";

    /**
     * 字段键
     */
    public static final String KEY = "key";

    /**
     * 提示
     */
    public static final String HINT = "hint";

    /**
     * 字段所属行业
     */
    public static final String INDUSTRY = "industry";

    /**
     * 类型
     */
    public static final String TYPE = "type";


    /**
     * 输入类型
     */
    public static final String INPUT_TYPE = "inputType";

    /**
     * 选项
     */
    public static final String OPTION = "option";

    /**
     * 删除标记
     */
    public static final String DELETE = "del";

    /**
     * 最近更新时间
     */
    public static final String UPDATE_TIME = "updateTime";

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
            + UID + " TEXT, "

            + NAME + " TEXT, "
            + KEY + " TEXT, "
            + HINT + " TEXT, "
            + INDUSTRY + " TEXT, "
            + TYPE + " TEXT, "
            + INPUT_TYPE + " TEXT, "

            + OPTION + " TEXT, "
            + DELETE + " INTEGER, "
            + UPDATE_TIME + " INTEGER, "
            + CREATE_TIME + " INTEGER) ";
}
