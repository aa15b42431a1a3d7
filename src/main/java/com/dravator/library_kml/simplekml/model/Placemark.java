/*
 * Adds a geometry list to a feature, so one placemark can carry several geometries directly or
 * through a MultiGeometry.
 */
package com.dravator.library_kml.simplekml.model;

import java.util.List;

/**
 * A &lt;Placemark&gt; and its geometry.
 */
public class Placemark extends Feature {
    private List<Geometry> geometryList;

    public List<Geometry> getGeometryList() {
        return geometryList;
    }

    public void setGeometryList(List<Geometry> geometryList) {
        this.geometryList = geometryList;
    }
}
