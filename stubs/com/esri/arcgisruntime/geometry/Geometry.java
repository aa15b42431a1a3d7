// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.Geometry (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the immutable geometries. toJson and fromJson use the ArcGIS JSON form: {"x","y"} for a point,
 * {"paths"} for a polyline, {"rings"} (each ring closed) for a polygon, {"xmin","ymin","xmax","ymax"} for an
 * envelope, each with "spatialReference": {"wkid"}.
 */
public abstract class Geometry {
    private final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public abstract GeometryType getGeometryType();

    public abstract boolean isEmpty();

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public Envelope getExtent() {
        return computeExtent();
    }

    abstract Envelope computeExtent();

    abstract void writeJson(JSONObject json) throws JSONException;

    boolean sameSpatialReference(Geometry other) {
        return spatialReference == null ? other.spatialReference == null
                : spatialReference.equals(other.spatialReference);
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            writeJson(json);
            if (spatialReference != null) {
                JSONObject sr = new JSONObject();
                if (spatialReference.getWkid() == SpatialReference.WEB_MERCATOR) {
                    sr.put("wkid", 102100);
                    sr.put("latestWkid", SpatialReference.WEB_MERCATOR);
                } else {
                    sr.put("wkid", spatialReference.getWkid());
                }
                json.put("spatialReference", sr);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Geometry fromJson(String json) {
        if (json == null) {
            throw new IllegalArgumentException("Parameter json must not be null");
        }
        try {
            JSONObject o = new JSONObject(json);
            SpatialReference sr = null;
            JSONObject srJson = o.optJSONObject("spatialReference");
            if (srJson != null) {
                int wkid = srJson.has("latestWkid") ? srJson.getInt("latestWkid") : srJson.getInt("wkid");
                sr = SpatialReference.create(wkid);
            }
            if (o.has("x")) {
                if (o.isNull("x")) {
                    return new Point(Double.NaN, Double.NaN, sr);
                }
                // Any "m" member is not read, so a measured point loses its m value here, unlike
                // the SDK, whose points keep m.
                return new Point(o.getDouble("x"), o.getDouble("y"), o.optDouble("z", Double.NaN), sr);
            }
            if (o.has("paths")) {
                return new Polyline(readParts(o.getJSONArray("paths"), false, zIndex(o)), sr);
            }
            if (o.has("rings")) {
                return new Polygon(readParts(o.getJSONArray("rings"), true, zIndex(o)), sr);
            }
            if (o.has("xmin")) {
                if (o.isNull("xmin")) {
                    return new Envelope(Double.NaN, Double.NaN, Double.NaN, Double.NaN, sr);
                }
                return new Envelope(o.getDouble("xmin"), o.getDouble("ymin"), o.getDouble("xmax"),
                        o.getDouble("ymax"), sr);
            }
            // Multipoint JSON with "points" reaches this throw, unlike the SDK, whose fromJson
            // also reads multipoints.
            throw new IllegalArgumentException("Not a geometry: " + json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid geometry JSON: " + json, e);
        }
    }

    /** Where a vertex array holds z: [x, y, z] unless the JSON says it holds m only ([x, y, m]). */
    private static int zIndex(JSONObject o) {
        // When the JSON has "hasM" without "hasZ", the third entry of each vertex is m and is
        // dropped, as is any further entry; the SDK keeps m values on the vertices.
        return o.optBoolean("hasM") && !o.optBoolean("hasZ") ? -1 : 2;
    }

    /** Reads paths or rings; a ring's closing vertex (a repeat of its first) is dropped. */
    private static List<double[][]> readParts(JSONArray parts, boolean rings, int zIndex) throws JSONException {
        List<double[][]> result = new ArrayList<>();
        for (int i = 0; i < parts.length(); i++) {
            JSONArray part = parts.getJSONArray(i);
            int n = part.length();
            double[][] coords = new double[n][];
            for (int j = 0; j < n; j++) {
                JSONArray c = part.getJSONArray(j);
                coords[j] = new double[]{c.getDouble(0), c.getDouble(1),
                        zIndex > 0 && c.length() > zIndex && !c.isNull(zIndex) ? c.getDouble(zIndex) : Double.NaN};
            }
            if (rings && n > 1 && coords[0][0] == coords[n - 1][0] && coords[0][1] == coords[n - 1][1]) {
                double[][] open = new double[n - 1][];
                System.arraycopy(coords, 0, open, 0, n - 1);
                coords = open;
            }
            result.add(coords);
        }
        return result;
    }

    @Override
    public String toString() {
        return toJson();
    }
}
