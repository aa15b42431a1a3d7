// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlStyle (not served on Maven Central).
package com.esri.arcgisruntime.ogc.kml;

/**
 * A placemark's style: its line style and polygon style (each null when not given).
 */
public final class KmlStyle {
    private KmlLineStyle lineStyle;
    private KmlPolygonStyle polygonStyle;

    public KmlStyle() {
    }

    public KmlLineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(KmlLineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public KmlPolygonStyle getPolygonStyle() {
        return polygonStyle;
    }

    public void setPolygonStyle(KmlPolygonStyle polygonStyle) {
        this.polygonStyle = polygonStyle;
    }
}
