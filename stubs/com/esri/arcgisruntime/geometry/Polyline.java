// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.Polyline (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class Polyline extends Multipart {
    public Polyline(PointCollection points) {
        this(Collections.singletonList(points.toCoords()), points.getSpatialReference());
    }

    Polyline(List<double[][]> parts, SpatialReference spatialReference) {
        super(parts, spatialReference);
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYLINE;
    }

    @Override
    void writeJson(JSONObject json) throws JSONException {
        writeParts(json, "paths", false);
    }
}
