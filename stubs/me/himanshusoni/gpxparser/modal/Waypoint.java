// Stand-in for me.himanshusoni.gpxparser (gpx-parser, not served): the members the app calls.
package me.himanshusoni.gpxparser.modal;

import java.util.Date;

/**
 * A GPX point: position, elevation, time and speed (written as an extension of the point).
 */
public class Waypoint {
    private double latitude;
    private double longitude;
    private double elevation;
    private double speed;
    private Date time;

    public Waypoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getElevation() {
        return elevation;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
