/*
 * Column names and the create statement for individual trace points. Each point stores position,
 * speed, accuracy, altitude, bearing, address and running totals measured from the start, all as
 * text, and links to its trace through a text traceId. Only the timestamp is numeric, and it
 * serves as the primary key.
 */
package com.dravator.map.oldData.table;

public class TracePointTempTable {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "Trace_point_temp";


    public static final String UID = "uid";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String SPEED = "speed";
    /**
     * Stored as text, while TraceTable.ID is an INTEGER key.
     */
    public static final String TRACE_ID = "traceId";
    public static final String ACCURACY = "accuracy";
    public static final String ALTITUDE = "altitude";
    /**
     * As the INTEGER primary key, timestamp becomes the rowid, so two points with the same
     * timestamp cannot both be stored, even with different traceId or uid values.
     */
    public static final String TIME_STAMP = "timestamp";
    public static final String ADDRESS = "address";

    /**
     * Running totals from the start of the trace to this point, stored per point as text.
     */
    public static final String DISTANCE_TO_START = "distanceToStart";
    public static final String MAX_SPEED_TO_START = "maxSpeedToStart";
    public static final String MAX_ALTITUDE_TO_START = "maxAltitudeToStart";

    public static final String BEARING = "bearing";

    /**
     * 创建表的SQL语句
     */
    public static final String CREATE_TABLE = "create table if not exists "
            + TABLE_NAME
            + "("
            + TIME_STAMP + " INTEGER primary key, "
            + UID + " text, "
            + LONGITUDE + " text, "
            + LATITUDE + " text, "
            + SPEED + " text, "
            + TRACE_ID + " text, "
            + ACCURACY + " text, "
            + ALTITUDE + " text, "
            + ADDRESS + " text, "
            + DISTANCE_TO_START + " text, "
            + MAX_SPEED_TO_START + " text, "
            + MAX_ALTITUDE_TO_START + " text, "
            + BEARING + " text) ";
}
