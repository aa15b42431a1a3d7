// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlNode (not served on Maven Central).
package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.geometry.Envelope;

/**
 * A node of a KML dataset's tree: its name, description (the balloon content), visibility and highlight.
 */
public abstract class KmlNode {
    private final String name;
    private final String description;
    private boolean visible = true;
    private boolean highlighted;

    KmlNode(String name, String description) {
        this.name = name == null ? "" : name;
        this.description = description == null ? "" : description;
    }

    public String getName() {
        return name;
    }

    public String getBalloonContent() {
        return description;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** The WGS 84 extent of the node's placemarks; empty when it has none. */
    public abstract Envelope getExtent();

    /** The union of the extents (all WGS 84); empty when all are. */
    static Envelope union(Iterable<Envelope> extents) {
        double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;
        for (Envelope e : extents) {
            if (e == null || e.isEmpty()) {
                continue;
            }
            xmin = Double.isNaN(xmin) ? e.getXMin() : Math.min(xmin, e.getXMin());
            ymin = Double.isNaN(ymin) ? e.getYMin() : Math.min(ymin, e.getYMin());
            xmax = Double.isNaN(xmax) ? e.getXMax() : Math.max(xmax, e.getXMax());
            ymax = Double.isNaN(ymax) ? e.getYMax() : Math.max(ymax, e.getYMax());
        }
        return new Envelope(xmin, ymin, xmax, ymax, com.esri.arcgisruntime.geometry.SpatialReferences.getWgs84());
    }
}
