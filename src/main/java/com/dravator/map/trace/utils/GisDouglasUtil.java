/*
 * Simplifies a GPS track with the Douglas–Peucker method. simplify seeds the recursion over the
 * whole list, and douglasPeucker collects each point lying at least the threshold away from the
 * chord of its current range. simplify then adds both endpoints and sorts by time. Distances
 * between points come from getDistance, a haversine great-circle formula.
 */
package com.dravator.map.trace.utils;

import com.dravator.map.trace.bean.TrackPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GisDouglasUtil {
    /**
     * Converts degrees to radians and applies the haversine formula scaled by the sphere radius
     * constant, so two identical points give 0.
     */
    public static double getDistance(TrackPoint a, TrackPoint b) {
        double radLat1 = a.lat * Math.PI / 180;
        double radLat2 = b.lat * Math.PI / 180;
        double radLon1 = a.lon * Math.PI / 180;
        double radLon2 = b.lon * Math.PI / 180;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((radLat1 - radLat2) / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin((radLon1 - radLon2) / 2),
                        2))) * 6370996.81;
        return s;
    }


    public static List<TrackPoint> douglasPeucker(List<TrackPoint> trackPointList,
                                                  List<TrackPoint> dest, int startIndex, int endIndex, double threshold) {
        if (startIndex < endIndex) {
            double maxDistance = 0;
            int farthestPointIndex = 0;
            TrackPoint a = trackPointList.get(startIndex);
            TrackPoint b = trackPointList.get(endIndex);
            for (int i = startIndex + 1;
                 i < endIndex; ++i) {
                TrackPoint c = trackPointList.get(i);
                double ab = Math.abs(getDistance(a, b));
                double ac = Math.abs(getDistance(a, c));
                double bc = Math.abs(getDistance(b, c));
                // Heron's formula gives the triangle's area from its sides, and twice the area
                // over the chord ab is c's distance from line ab: sides 4, 3 and 5 give s = 6,
                // area 6 and distance 3; abs keeps rounding from making the product negative.
                double s = (ab + ac + bc) / 2.0;
                double abcArea = Math.sqrt(Math.abs(s * (s - ab) * (s - ac) * (s - bc)));
                // When start and end coincide the chord has no length, so the plain distance from
                // a is used instead.
                double distance = ab == 0 ? ac : 2.0 * abcArea / ab;
                if (distance > maxDistance) {
                    maxDistance = distance;
                    farthestPointIndex = i;
                }
            }
            // A point at or beyond the threshold is kept and splits the range, and it serves as
            // the shared endpoint of both halves.
            if (maxDistance >= threshold) {
                dest.add(trackPointList.get(farthestPointIndex));
                douglasPeucker(trackPointList, dest, startIndex, farthestPointIndex, threshold);
                douglasPeucker(trackPointList, dest, farthestPointIndex, endIndex, threshold);
            }
        }
        return dest;
    }

    public static List<TrackPoint> simplify(List<TrackPoint> list, double threshold) {
        // Lists of two points or fewer are returned as the same instance, unchanged.
        if (list == null || list.size() <= 2) {
            return list;
        }
        List<TrackPoint> result = new ArrayList<>();
        douglasPeucker(list, result, 0, list.size() - 1, threshold);
        result.add(list.get(0));
        result.add(list.get(list.size() - 1));
        // dest is filled in recursion order, so sorting by time restores track order;
        // Collections.sort is stable, so points with equal times keep their relative order.
        Collections.sort(result, new Comparator<TrackPoint>() {
            @Override
            public int compare(TrackPoint o1, TrackPoint o2) {
                long t1 = o1.time;
                long t2 = o2.time;
                if (t1 > t2) {
                    return 1;
                } else if (t1 < t2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        return result;
    }


}
