// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.Multipart (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of Polyline and Polygon: parts of vertices, each vertex held as {x, y, z} (z NaN when absent).
 */
public abstract class Multipart extends Geometry {
    private final List<double[][]> parts;

    Multipart(List<double[][]> parts, SpatialReference spatialReference) {
        super(spatialReference);
        List<double[][]> copy = new ArrayList<>();
        for (double[][] part : parts) {
            copy.add(part.clone());
        }
        this.parts = Collections.unmodifiableList(copy);
    }

    public ImmutablePartCollection getParts() {
        return new ImmutablePartCollection(parts, getSpatialReference());
    }

    List<double[][]> rawParts() {
        return parts;
    }

    @Override
    public boolean isEmpty() {
        for (double[][] part : parts) {
            if (part.length > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    Envelope computeExtent() {
        double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;
        for (double[][] part : parts) {
            for (double[] c : part) {
                xmin = Double.isNaN(xmin) ? c[0] : Math.min(xmin, c[0]);
                ymin = Double.isNaN(ymin) ? c[1] : Math.min(ymin, c[1]);
                xmax = Double.isNaN(xmax) ? c[0] : Math.max(xmax, c[0]);
                ymax = Double.isNaN(ymax) ? c[1] : Math.max(ymax, c[1]);
            }
        }
        // Only x and y go into the extent, unlike the SDK, whose extent of a z-aware geometry also
        // spans its z values.
        return new Envelope(xmin, ymin, xmax, ymax, getSpatialReference());
    }

    /** Writes the parts under key; rings are closed by repeating their first vertex. */
    void writeParts(JSONObject json, String key, boolean closeRings) throws JSONException {
        boolean hasZ = false;
        for (double[][] part : parts) {
            for (double[] c : part) {
                hasZ |= !Double.isNaN(c[2]);
            }
        }
        if (hasZ) {
            json.put("hasZ", true);
        }
        JSONArray array = new JSONArray();
        for (double[][] part : parts) {
            JSONArray jsonPart = new JSONArray();
            for (double[] c : part) {
                jsonPart.put(vertex(c, hasZ));
            }
            if (closeRings && part.length > 0) {
                jsonPart.put(vertex(part[0], hasZ));
            }
            array.put(jsonPart);
        }
        json.put(key, array);
    }

    private static JSONArray vertex(double[] c, boolean hasZ) throws JSONException {
        JSONArray v = new JSONArray();
        v.put(c[0]);
        v.put(c[1]);
        if (hasZ) {
            v.put(Double.isNaN(c[2]) ? 0 : c[2]);
        }
        return v;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass() || !sameSpatialReference((Geometry) o)) {
            return false;
        }
        List<double[][]> other = ((Multipart) o).parts;
        if (other.size() != parts.size()) {
            return false;
        }
        for (int i = 0; i < parts.size(); i++) {
            if (!java.util.Arrays.deepEquals(parts.get(i), other.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = getGeometryType().hashCode();
        for (double[][] part : parts) {
            h = h * 31 + java.util.Arrays.deepHashCode(part);
        }
        return h;
    }
}
