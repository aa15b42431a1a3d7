// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shapefile.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape type 8: a set of points.
 */
public class MultiPoint extends Geometry {
    private List<Point> points = new ArrayList<>();

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }
}
