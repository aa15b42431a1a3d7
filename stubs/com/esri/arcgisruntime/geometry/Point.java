// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.Point (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

import org.json.JSONException;
import org.json.JSONObject;

public final class Point extends Geometry {
    private final double x;
    private final double y;
    private final double z;

    public Point(double x, double y) {
        this(x, y, Double.NaN, null);
    }

    public Point(double x, double y, SpatialReference spatialReference) {
        this(x, y, Double.NaN, spatialReference);
    }

    /**
     * This constructor is package-private here, unlike the SDK's public Point(x, y, z,
     * spatialReference).
     */
    Point(double x, double y, double z, SpatialReference spatialReference) {
        super(spatialReference);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * hasZ and getZValue are package-private here, while the SDK's Point offers public hasZ and
     * getZ.
     */
    boolean hasZ() {
        return !Double.isNaN(z);
    }

    double getZValue() {
        return z;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POINT;
    }

    @Override
    public boolean isEmpty() {
        return Double.isNaN(x) || Double.isNaN(y);
    }

    @Override
    Envelope computeExtent() {
        return new Envelope(x, y, x, y, getSpatialReference());
    }

    @Override
    void writeJson(JSONObject json) throws JSONException {
        if (isEmpty()) {
            json.put("x", JSONObject.NULL);
        } else {
            json.put("x", x);
            json.put("y", y);
            if (hasZ()) {
                json.put("z", z);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Point)) {
            return false;
        }
        Point p = (Point) o;
        return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0 && Double.compare(z, p.z) == 0
                && sameSpatialReference(p);
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    @Override
    public String toString() {
        return "Point: [" + x + ", " + y + (hasZ() ? ", " + z : "") + "] " + getSpatialReference();
    }
}
