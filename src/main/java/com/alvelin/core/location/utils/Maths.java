/*
 * Computes the great-circle distance in metres between two points given in degrees, using the
 * haversine formula on a sphere with the mean Earth radius.
 */
package com.alvelin.core.location.utils;

/**
 * 计算两个经纬度之间的距离
 */
public class Maths {

    private static final double EARTH_RADIUS = 6371;        //平均半径,单位：公里

    /**
     * 由经纬度计算2点距离，单位：米
     *
     * @param latitude1   起点纬度
     * @param longitude1  起点经度
     * @param latitude2   终点纬度
     * @param longitude2  终点经度
     */
    public static double calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Despite its name, radLatitudePointTwo holds the longitude difference; taking abs() has
        // no effect on the result because each half-angle sine is squared.
        double radLatitudePointOne = Math.toRadians(Math.abs(latitude1 - latitude2));
        double radLatitudePointTwo = Math.toRadians(Math.abs(longitude1 - longitude2));
        double latitudePointOne = Math.toRadians(latitude1);
        double latitudePointTwo = Math.toRadians(latitude2);

        double a = Math.pow(Math.sin(radLatitudePointOne / 2), 2) + Math.cos(latitudePointOne) * Math.cos(latitudePointTwo)
                * Math.pow(Math.sin(radLatitudePointTwo / 2), 2);

        // c is the central angle in radians; e.g. points one degree of latitude apart on the same
        // meridian give c ≈ 0.017453, so 6371 × c ≈ 111.19 km, returned as about 111195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = EARTH_RADIUS * c;
        return distance * 1000;
    }
}
