/*
 * A single recorded track point whose values are kept as text. The getters return 0 for empty
 * coordinates and parse any other text, and points order by timestamp.
 */
package com.dravator.map.oldData.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TraceLocationEntity implements  Comparable<TraceLocationEntity>, Serializable {
    public String traceId;
    public String uid;
    public long timestamp;
    public String altitude;
    /**
     * 经度
     */
    public String longitude;
    /**
     * 纬度
     */
    public String latitude;
    public String speed;
    public String accuracy;
    public String bearing;
    /**
     * 距离起点
     */
    public String distanceToStart;
    /**
     * 开始到当前点最大速度
     */
    public String maxSpeedToStart;
    /**
     * 开始到当前点最大海拔
     */
    public String maxAltitudeToStart;

    public String address;

    public double getLatitude() {
        // Null or empty text gives 0; non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
    }

    public double getLongitude() {
        return TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
    }

    @Override
    public int compareTo(TraceLocationEntity entity) {
        // Long.compare avoids the overflow that subtracting timestamps could cause; sorting a list
        // of points puts the earliest first.
        return Long.compare(this.timestamp, entity.timestamp);
    }
}
