// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.Envelope (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

import org.json.JSONException;
import org.json.JSONObject;

/** An axis-aligned rectangle; the corners are ordered so that min is never above max. */
public final class Envelope extends Geometry {
    private final double xmin;
    private final double ymin;
    private final double xmax;
    private final double ymax;

    public Envelope(double x1, double y1, double x2, double y2, SpatialReference spatialReference) {
        super(spatialReference);
        this.xmin = Math.min(x1, x2);
        this.ymin = Math.min(y1, y2);
        this.xmax = Math.max(x1, x2);
        this.ymax = Math.max(y1, y2);
    }

    public Envelope(Point center, double width, double height) {
        this(center.getX() - width / 2, center.getY() - height / 2, center.getX() + width / 2,
                center.getY() + height / 2, center.getSpatialReference());
    }

    public double getXMin() {
        return xmin;
    }

    public double getYMin() {
        return ymin;
    }

    public double getXMax() {
        return xmax;
    }

    public double getYMax() {
        return ymax;
    }

    public double getWidth() {
        return xmax - xmin;
    }

    public double getHeight() {
        return ymax - ymin;
    }

    public Point getCenter() {
        return new Point((xmin + xmax) / 2, (ymin + ymax) / 2, getSpatialReference());
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.ENVELOPE;
    }

    @Override
    public boolean isEmpty() {
        return Double.isNaN(xmin) || Double.isNaN(ymin) || Double.isNaN(xmax) || Double.isNaN(ymax);
    }

    @Override
    Envelope computeExtent() {
        return this;
    }

    @Override
    void writeJson(JSONObject json) throws JSONException {
        if (isEmpty()) {
            json.put("xmin", JSONObject.NULL);
        } else {
            json.put("xmin", xmin);
            json.put("ymin", ymin);
            json.put("xmax", xmax);
            json.put("ymax", ymax);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Envelope)) {
            return false;
        }
        Envelope e = (Envelope) o;
        return Double.compare(xmin, e.xmin) == 0 && Double.compare(ymin, e.ymin) == 0
                && Double.compare(xmax, e.xmax) == 0 && Double.compare(ymax, e.ymax) == 0 && sameSpatialReference(e);
    }

    @Override
    public int hashCode() {
        return Double.hashCode(xmin) * 31 + Double.hashCode(ymax);
    }
}
