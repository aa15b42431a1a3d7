package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;Polygon&gt;: its outer boundary (inner boundaries are not kept).
 */
public class Polygon extends Geometry {
    private Boundary outerBoundaryIs;

    public Boundary getOuterBoundaryIs() {
        return outerBoundaryIs;
    }

    public void setOuterBoundaryIs(Boundary outerBoundaryIs) {
        this.outerBoundaryIs = outerBoundaryIs;
    }
}
