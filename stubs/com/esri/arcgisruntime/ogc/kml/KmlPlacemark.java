// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlPlacemark (not served on Maven Central).
package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.Collections;
import java.util.Map;

/**
 * A KML placemark: its WGS 84 geometry, its style, its extended data as attributes, and the style used while it is
 * highlighted.
 */
public final class KmlPlacemark extends KmlNode implements GeoElement {
    private final Geometry geometry;
    private final KmlStyle style;
    private final Map<String, Object> attributes;
    private KmlStyle highlightStyle;

    KmlPlacemark(String name, String description, Geometry geometry, KmlStyle style, Map<String, Object> attributes) {
        super(name, description);
        this.geometry = geometry;
        this.style = style;
        this.attributes = attributes;
    }

    @Override
    public Geometry getGeometry() {
        return geometry;
    }

    @Override
    public Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    public KmlStyle getStyle() {
        return style;
    }

    public KmlStyle getHighlightStyle() {
        return highlightStyle;
    }

    public void setHighlightStyle(KmlStyle highlightStyle) {
        this.highlightStyle = highlightStyle;
    }

    /** Where a callout for a tap on this placemark points: the placemark for a point, else the tap location. */
    public Point computeCalloutLocation(Point tapLocation, MapView mapView) {
        if (geometry != null && geometry.getGeometryType() == GeometryType.POINT) {
            return (Point) geometry;
        }
        return tapLocation;
    }

    @Override
    public Envelope getExtent() {
        if (geometry == null) {
            return new Envelope(Double.NaN, Double.NaN, Double.NaN, Double.NaN, SpatialReferences.getWgs84());
        }
        return geometry.getExtent();
    }
}
