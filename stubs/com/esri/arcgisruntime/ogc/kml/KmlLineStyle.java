// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlLineStyle (not served on Maven Central).
package com.esri.arcgisruntime.ogc.kml;

/**
 * How lines and outlines are drawn: colour (Android ARGB) and width (pixels).
 */
public final class KmlLineStyle {
    private final int color;
    private final double width;

    public KmlLineStyle(int color, double width) {
        this.color = color;
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public double getWidth() {
        return width;
    }
}
