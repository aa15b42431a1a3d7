// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shapefile.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape type 3: lines, one point list per part.
 */
public class Polyline extends Geometry {
    private List<List<Point>> parts = new ArrayList<>();

    public List<List<Point>> getParts() {
        return parts;
    }

    public void setParts(List<List<Point>> parts) {
        this.parts = parts;
    }
}
