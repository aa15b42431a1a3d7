/*
 * Shifts a coordinate by an offset model when it lies inside a rough bounding box for China, and
 * returns it unchanged outside that box. transformLatitude and transformLongitude compute raw
 * offsets around the point (35, 105). transformCoordinate scales these by the A and magic terms
 * into degrees, then mirrors the shifted point about the input, which subtracts the offset.
 * roundSixDecimals trims results to six decimals.
 */
package com.alvelin.core.utils;

import java.util.Locale;

import math2.MathFormulas;

/**
 * GPS 工具
 */
public class GPSUtil {

    private static final double PI = 3.14159265358979324;
    private static final double A = 6378245.0;

    public static double[] transformCoordinate(double lat, double lng) {

        double[] coordinates;

        // 在中国之外不进行转换
        if (isOutOfChina(lat, lng)) {
            // Outside the box the shifted point equals the input, so the mirror step returns lat
            // and lng unchanged.
            coordinates = new double[] { lat, lng };
        } else {

            // 计算偏移量
            double dLat = transformLatitude(lng - 105.0, lat - 35.0);
            double dLng = transformLongitude(lng - 105.0, lat - 35.0);

            // 转换为弧度
            double radLat = lat / 180.0 * PI;
            // magic is 1 − k·sin²(lat) with the constant k, and it feeds the radius terms below.
            double magic = Math.sin(radLat);
            magic = 1 - 0.00669342162296594323 * magic * magic;
            double sqrtMagic = Math.sqrt(magic);

            // 应用偏移量计算
            dLat = (dLat * 180.0) / ((A * (1 - 0.00669342162296594323)) / (magic * sqrtMagic) * PI);
            dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);

            coordinates = new double[] { lat + dLat, lng + dLng };
        }
        // 反向扣除偏移量
        lng = lng * 2 - coordinates[1];
        lat = lat * 2 - coordinates[0];
        return new double[] {lat, lng};
    }

    // 调整到小数点后6位
    public static double roundSixDecimals(double d) {
        // Locale.US keeps '.' as the decimal separator that Double.valueOf needs; 31.2345678
        // formats to "31.234568" and parses back as 31.234568.
        return Double.valueOf(String.format(Locale.US, "%.6f", d));
    }

    public static boolean isOutOfChina(double lat, double lng) {
        // A plain rectangle: (51.5, -0.12) is outside because its longitude is below 72.004.
        return lng < 72.004 || lng > 137.8347 ||
                lat < 0.8293 || lat > 55.8271;
    }

    public static double transformLatitude(double x, double y) {
        // Adds a polynomial part built through MathFormulas.multiplyAndAdd, a 0.2·√|x| term and
        // three pairs of sine terms, each pair scaled by 2/3.
        return MathFormulas.multiplyAndAdd(x, 0.1, y, MathFormulas.multiplyAndAdd(y, 0.2, y, -100.0 + 2.0 * x + 3.0 * y)) + 0.2 * Math.sqrt(Math.abs(x)) +
                (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0 +
                (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0 +
                (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
    }

    public static double transformLongitude(double x, double y) {
        // Polynomial 300 + x + 2y + 0.1x² + 0.1xy + 0.1√|x|, plus sine terms that depend on x
        // only, each pair scaled by 2/3.
        return 300.0 + x + 2.0 * y + 0.1 * x * x +
                0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) +
                (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0 +
                (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0 +
                (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
    }
}
