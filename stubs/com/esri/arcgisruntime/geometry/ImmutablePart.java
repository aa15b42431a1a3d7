// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.ImmutablePart (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

/**
 * One part of a Polyline or Polygon, read-only. A polygon's part does not repeat its first vertex at the end.
 */
public final class ImmutablePart {
    private final double[][] coords;
    private final SpatialReference spatialReference;

    ImmutablePart(double[][] coords, SpatialReference spatialReference) {
        this.coords = coords;
        this.spatialReference = spatialReference;
    }

    public int getPointCount() {
        return coords.length;
    }

    public Point getPoint(int index) {
        double[] c = coords[index];
        return new Point(c[0], c[1], c[2], spatialReference);
    }

    public Point getStartPoint() {
        return coords.length == 0 ? null : getPoint(0);
    }

    public Point getEndPoint() {
        return coords.length == 0 ? null : getPoint(coords.length - 1);
    }
}
