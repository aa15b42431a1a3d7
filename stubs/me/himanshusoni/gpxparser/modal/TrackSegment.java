// Stand-in for me.himanshusoni.gpxparser (gpx-parser, not served): the members the app calls.
package me.himanshusoni.gpxparser.modal;

import java.util.ArrayList;
import java.util.List;

/**
 * A GPX &lt;trkseg&gt;: its points in order.
 */
public class TrackSegment {
    private final ArrayList<Waypoint> waypoints = new ArrayList<>();

    public void addWaypoint(Waypoint waypoint) {
        waypoints.add(waypoint);
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }
}
