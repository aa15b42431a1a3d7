// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.Viewpoint (not served on Maven Central).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a map view shows: a centre and a scale, or a bounding geometry (its extent fits the view), with a rotation
 * (degrees counter-clockwise). JSON: {"targetGeometry": geometry JSON, "scale", "rotation"}.
 */
public final class Viewpoint {
    public enum Type {
        CENTER_AND_SCALE,
        BOUNDING_GEOMETRY
    }

    private final Geometry targetGeometry;
    private final double targetScale;
    private final double rotation;

    public Viewpoint(Point center, double scale) {
        this(center, scale, 0);
    }

    public Viewpoint(Point center, double scale, double rotation) {
        this.targetGeometry = center;
        this.targetScale = scale;
        this.rotation = rotation;
    }

    public Viewpoint(Envelope boundingBox) {
        this(boundingBox, 0);
    }

    public Viewpoint(Envelope boundingBox, double rotation) {
        this.targetGeometry = boundingBox;
        this.targetScale = Double.NaN;
        this.rotation = rotation;
    }

    public Geometry getTargetGeometry() {
        return targetGeometry;
    }

    /** The scale of a centre-and-scale viewpoint; NaN for a bounding one. */
    public double getTargetScale() {
        return targetScale;
    }

    public double getRotation() {
        return rotation;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("targetGeometry", new JSONObject(targetGeometry.toJson()));
            if (!Double.isNaN(targetScale)) {
                json.put("scale", targetScale);
            }
            json.put("rotation", rotation);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The viewpoint the JSON describes, or null when it describes none. */
    public static Viewpoint fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            Geometry geometry = Geometry.fromJson(o.getJSONObject("targetGeometry").toString());
            double rotation = o.optDouble("rotation", 0);
            if (geometry instanceof Point && o.has("scale")) {
                return new Viewpoint((Point) geometry, o.getDouble("scale"), rotation);
            }
            return new Viewpoint(geometry.getExtent(), rotation);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
