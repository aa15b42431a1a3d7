/*
 * Groups child geometries in one list whose element type is Geometry, so it may hold another
 * MultiGeometry; the list reference is kept as given.
 */
package com.dravator.library_kml.simplekml.model;

import java.util.List;

/**
 * A &lt;MultiGeometry&gt;: several geometries of one placemark.
 */
public class MultiGeometry extends Geometry {
    private List<Geometry> geometryList;

    public List<Geometry> getGeometryList() {
        return geometryList;
    }

    public void setGeometryList(List<Geometry> geometryList) {
        this.geometryList = geometryList;
    }
}
