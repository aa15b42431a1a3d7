/*
 * Column names and the create statement for record points. Each point belongs to a project through
 * the TEXT pid and to an account through uid. Longitude and latitude are stored as text, and
 * template data, style and icon are kept as serialized text. uniqueId carries a UNIQUE constraint:
 * inserting a second row with uniqueId "a" fails with a constraint error, while rows with NULL
 * uniqueId never conflict. del defaults to 0.
 */
package com.dravator.map.oldData.table;

public class RecordPointTable {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "record_point";


    /**
     * Local autoincrement key, distinct from the UNIQUE uniqueId column.
     */
    public static final String ID = "id";


    /**
     * 记录点name
     */
    public static final String NAME = "name";

    /**
     * 数据所属的项目id
     */
    public static final String PID = "pid";

    /**
     * Owning account id, stored as TEXT with no default.
     */
    public static final String UID = "uid";


    /**
     * 经度
     */
    public static final String LNG = "lng";
    /**
     * 纬度
     */
    public static final String LAT = "lat";


    /**
     * 模板数据
     */
    public static final String DATA = "data";


    /**
     * 样式
     */
    public static final String STYLE = "style";

    /**
     * 自定义图标
     */
    public static final String SHAPE = "shape";



    /**
     * 每条记录的唯一id
     */
    public static final String UNIQUE_ID = "uniqueId";

    /**
     * 删除标记 默认0
     */
    public static final String DELETE = "del";

    /**
     * 是否是远端数据
     */
    public static final String IS_REMOTE = "isRemote";

    /**
     * 状态
     */
    public static final String STATUS = "status";


    /**
     * 是否锚点
     */
    public static final String ANCHOR = "anchor";


    /**
     * 是否显示记录点
     */
    public static final String IS_SHOW = "isShow";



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
            + NAME + " TEXT, "
            + PID + " TEXT, "
            + UID + " TEXT, "
            + LNG + " TEXT, "
            + LAT + " TEXT, "


            + DATA + " TEXT, "
            + STYLE + " TEXT, "
            + SHAPE + " TEXT, "
            + UNIQUE_ID + " TEXT UNIQUE, "

            + DELETE + " INTEGER DEFAULT 0, "
            + STATUS + " INTEGER, "
            + ANCHOR + " INTEGER, "
            + IS_SHOW + " INTEGER, "
            + UPDATE_TIME + " INTEGER, "
            + CREATE_TIME + " INTEGER) ";
}
