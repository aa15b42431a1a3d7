/*
 * Keeps one Coordinates value for a line; the setter stores the given reference as is, null
 * included.
 */
package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;LineString&gt;.
 */
public class LineString extends Geometry {
    private Coordinates coordinates;

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }
}
