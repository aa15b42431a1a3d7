// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.SketchVertex (not served on Maven Central).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;

/**
 * A vertex of a sketch: its part index, its point index within the part, and its point.
 */
public final class SketchVertex {
    private final int partIndex;
    private final int pointIndex;
    private Point point;

    private SketchVertex(int partIndex, int pointIndex) {
        this.partIndex = partIndex;
        this.pointIndex = pointIndex;
    }

    public static SketchVertex createVertex(int partIndex, int pointIndex) {
        return new SketchVertex(partIndex, pointIndex);
    }

    public int getPartIndex() {
        return partIndex;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
