// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.Graphic (not served on Maven Central).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.HashMap;
import java.util.Map;

/**
 * A geometry shown in a graphics overlay with a symbol and attributes; it can be hidden and selected.
 */
public final class Graphic implements GeoElement {
    private Geometry geometry;
    private Symbol symbol;
    private final Map<String, Object> attributes = new HashMap<>();
    private boolean visible = true;
    private boolean selected;
    private GraphicsOverlay graphicsOverlay;

    public Graphic() {
    }

    public Graphic(Geometry geometry) {
        this.geometry = geometry;
    }

    public Graphic(Geometry geometry, Symbol symbol) {
        this.geometry = geometry;
        this.symbol = symbol;
    }

    public Graphic(Geometry geometry, Map<String, Object> attributes) {
        this(geometry, attributes, null);
    }

    public Graphic(Geometry geometry, Map<String, Object> attributes, Symbol symbol) {
        this.geometry = geometry;
        this.symbol = symbol;
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    @Override
    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    /** The graphic's own attribute map (changes to it are the graphic's). */
    @Override
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The overlay holding the graphic, or null. */
    public GraphicsOverlay getGraphicsOverlay() {
        return graphicsOverlay;
    }

    void setGraphicsOverlay(GraphicsOverlay graphicsOverlay) {
        this.graphicsOverlay = graphicsOverlay;
    }

    /** Where a callout for a tap on this graphic points: the graphic for a point, else the tap location. */
    public Point computeCalloutLocation(Point tapLocation, MapView mapView) {
        if (geometry != null && geometry.getGeometryType() == GeometryType.POINT) {
            return (Point) geometry;
        }
        return tapLocation;
    }
}
