package com.dravator.library_kml.simplekml.model;

/**
 * An outerBoundaryIs or innerBoundaryIs element: the ring it holds.
 */
public class Boundary {
    private LinearRing linearRing;

    public LinearRing getLinearRing() {
        return linearRing;
    }

    public void setLinearRing(LinearRing linearRing) {
        this.linearRing = linearRing;
    }
}
