// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.MultipartBuilder (not served on Maven
// Central).
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of PolylineBuilder and PolygonBuilder: parts of vertices being built. addPoint appends to the last part
 * (starting one if there is none); addPart starts a new part.
 */
public abstract class MultipartBuilder {
    private final SpatialReference spatialReference;
    final List<List<double[]>> parts = new ArrayList<>();

    MultipartBuilder(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    MultipartBuilder(Multipart geometry) {
        this(geometry.getSpatialReference());
        for (double[][] part : geometry.rawParts()) {
            List<double[]> copy = new ArrayList<>();
            for (double[] c : part) {
                copy.add(c);
            }
            parts.add(copy);
        }
    }

    private double[] check(Point point) {
        if (point.getSpatialReference() != null && spatialReference != null
                && !spatialReference.equals(point.getSpatialReference())) {
            throw new IllegalArgumentException("Point's spatial reference does not match the builder's");
        }
        return new double[]{point.getX(), point.getY(), point.getZValue()};
    }

    public void addPoint(Point point) {
        double[] c = check(point);
        if (parts.isEmpty()) {
            parts.add(new ArrayList<>());
        }
        parts.get(parts.size() - 1).add(c);
    }

    public void addPart(PointCollection points) {
        List<double[]> part = new ArrayList<>();
        for (Point point : points) {
            part.add(check(point));
        }
        parts.add(part);
    }

    SpatialReference getSpatialReference() {
        return spatialReference;
    }

    List<double[][]> snapshot() {
        List<double[][]> result = new ArrayList<>();
        for (List<double[]> part : parts) {
            result.add(part.toArray(new double[0][]));
        }
        return result;
    }
}
