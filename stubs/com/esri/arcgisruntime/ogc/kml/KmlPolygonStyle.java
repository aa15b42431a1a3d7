// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlPolygonStyle (not served on Maven
// Central).
package com.esri.arcgisruntime.ogc.kml;

/**
 * How polygons are drawn: fill colour (Android ARGB), whether they are filled and whether outlined.
 */
public final class KmlPolygonStyle {
    private final int color;
    private boolean filled = true;
    private boolean outlined = true;

    public KmlPolygonStyle(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean isOutlined() {
        return outlined;
    }

    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
    }
}
