package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;Point&gt;: one position, or null when its coordinates are empty.
 */
public class Point extends Geometry {
    private Coordinate coordinates;

    public Coordinate getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinate coordinates) {
        this.coordinates = coordinates;
    }
}
