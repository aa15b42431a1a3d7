/*
 * Keeps one Coordinates value, storing and returning the same reference, as its own Geometry
 * subtype apart from LineString.
 */
package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;LinearRing&gt;: a closed line.
 */
public class LinearRing extends Geometry {
    private Coordinates coordinates;

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }
}
