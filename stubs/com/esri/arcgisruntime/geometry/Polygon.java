// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.Polygon (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A polygon of rings. A ring is held open (its last vertex is not a repeat of its first); the closing segment is
 * implied, and toJson writes each ring closed.
 */
public final class Polygon extends Multipart {
    public Polygon(PointCollection points) {
        this(Collections.singletonList(points.toCoords()), points.getSpatialReference());
    }

    Polygon(List<double[][]> parts, SpatialReference spatialReference) {
        super(parts, spatialReference);
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYGON;
    }

    /** The rings as closed paths of a polyline (the boundary). */
    public Polyline toPolyline() {
        List<double[][]> paths = new ArrayList<>();
        for (double[][] ring : rawParts()) {
            if (ring.length == 0) {
                paths.add(ring);
                continue;
            }
            double[][] closed = new double[ring.length + 1][];
            System.arraycopy(ring, 0, closed, 0, ring.length);
            closed[ring.length] = ring[0];
            paths.add(closed);
        }
        return new Polyline(paths, getSpatialReference());
    }

    @Override
    void writeJson(JSONObject json) throws JSONException {
        writeParts(json, "rings", true);
    }
}
