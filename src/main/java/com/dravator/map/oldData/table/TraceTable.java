/*
 * Column names and the create statement for recorded traces. Each row holds summary measures as
 * text (distance, duration, maximum speed and altitude), start and end points, and both the
 * original and the corrected path lines. It also holds line style, a thumbnail and a remark.
 * parent is the INTEGER id of the containing folder. TrackerDao selects rows by parent, uid and
 * status 1.
 */
package com.dravator.map.oldData.table;

public class TraceTable {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "trace";

    /**
     * Autoincrement integer key for each trace.
     */
    public static final String ID = "id";

    public static final String NAME = "name";

    public static final String UID = "uid";

    /**
     * Stored as free text with no constraint on its values.
     */
    public static final String TRACE_TYPE = "traceType";

    public static final String DISTANCE = "distance";

    public static final String DURATION = "duration";

    /**
     * Kept next to the original path line; isCorrect records whether this column applies.
     */
    public static final String CORRECT_PATH_LINE = "correctPathLine";

    public static final String ORIGINAL_PATH_LINE = "originalPathLine";

    public static final String START_POINT = "startPoint";

    public static final String END_POINT = "endPoint";

    public static final String LINE_COLOR = "lineColor";

    public static final String LINE_WIDTH = "lineWidth";

    public static final String MAX_SPEED = "maxSpeed";

    public static final String MAX_ALTITUDE = "maxAltitude";

    public static final String THUMBNAIL = "thumbnail";

    /**
     * Stored in the table but not read by TrackerDao.
     */
    public static final String REMARK = "remark";

    /**
     * INTEGER with no default, so it is NULL unless it is set on insert.
     */
    public static final String IS_SHOW = "isShow";

    /**
     * 状态
     */
    public static final String STATUS = "status";

    /**
     * 是否已纠正
     */
    public static final String IS_CORRECT = "isCorrect";

    /**
     * 父级文件夹id
     */
    public static final String PARENT = "parent";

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
            + TRACE_TYPE + " text, "

            + DISTANCE + " text, "
            + DURATION + " text, "
            + CORRECT_PATH_LINE + " text, "

            + ORIGINAL_PATH_LINE + " text, "
            + START_POINT + " text, "
            + END_POINT + " text, "
            + CREATE_TIME + " INTEGER, "
            + PARENT + " INTEGER, "

            + LINE_COLOR + " text, "
            + LINE_WIDTH + " text, "
            + MAX_SPEED + " text, "
            + MAX_ALTITUDE + " text, "
            + THUMBNAIL + " text, "
            + REMARK + " text, "
            + IS_SHOW + " INTEGER, "
            + STATUS + " INTEGER, "
            + IS_CORRECT + " INTEGER) ";
}
