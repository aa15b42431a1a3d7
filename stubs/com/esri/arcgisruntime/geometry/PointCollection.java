// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.PointCollection (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A mutable list of points in one spatial reference, from which a Polyline, a Polygon or a builder's part is made.
 * A point without a spatial reference takes the collection's; one with another spatial reference is refused.
 */
public final class PointCollection extends AbstractList<Point> {
    private final SpatialReference spatialReference;
    private final List<double[]> coords = new ArrayList<>();

    public PointCollection(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    SpatialReference getSpatialReference() {
        return spatialReference;
    }

    double[][] toCoords() {
        return coords.toArray(new double[0][]);
    }

    private double[] check(Point point) {
        if (point == null) {
            throw new IllegalArgumentException("Parameter point must not be null");
        }
        if (point.getSpatialReference() != null && spatialReference != null
                && !spatialReference.equals(point.getSpatialReference())) {
            throw new IllegalArgumentException("Point's spatial reference does not match the collection's");
        }
        return new double[]{point.getX(), point.getY(), point.getZValue()};
    }

    @Override
    public Point get(int index) {
        double[] c = coords.get(index);
        return new Point(c[0], c[1], c[2], spatialReference);
    }

    @Override
    public int size() {
        return coords.size();
    }

    @Override
    public void add(int index, Point point) {
        coords.add(index, check(point));
        modCount++;
    }

    @Override
    public Point set(int index, Point point) {
        Point old = get(index);
        coords.set(index, check(point));
        return old;
    }

    @Override
    public Point remove(int index) {
        Point old = get(index);
        coords.remove(index);
        modCount++;
        return old;
    }
}
