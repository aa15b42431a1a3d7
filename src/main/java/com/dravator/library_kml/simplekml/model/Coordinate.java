/*
 * Holds one parsed position as doubles, longitude first as in KML text. Altitude is not kept, and
 * both values stay 0 until set.
 */
package com.dravator.library_kml.simplekml.model;

/**
 * One position of a coordinates element: longitude and latitude.
 */
public class Coordinate {
    private double longitude;
    private double latitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
