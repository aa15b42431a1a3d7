/*
 * Sums a track's length over consecutive point pairs using Location.distanceBetween, and declares
 * an enum of log message kinds.
 */
package com.dravator.map.trace.utils;

import android.location.Location;

import com.dravator.map.trace.bean.TrackPoint;

import java.util.List;

public class Utils {
    public static double calculateDistance(List<TrackPoint> trackPoints) {
        // A null list, an empty list or a single point all give 0; an empty list passes this
        // check, but the loop never runs.
        if (trackPoints != null && trackPoints.size() != 1) {
            double distance = 0;
            float[] distanceResult = new float[3];
            for (int i = 1; i < trackPoints.size(); i++) {
                Location.distanceBetween(trackPoints.get(i - 1).lat, trackPoints.get(i - 1).lon,
                        trackPoints.get(i).lat, trackPoints.get(i).lon,
                        distanceResult);
                distance += distanceResult[0];
            }
            return distance;
        }
        return 0;
    }

    public enum LogMessageType {
        KALMAN_ALLOC,
        KALMAN_PREDICT,
        KALMAN_UPDATE,
        GPS_DATA,
        ABS_ACC_DATA,
        FILTERED_GPS_DATA
    }
}
