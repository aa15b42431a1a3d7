// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.SketchGeometryChangedEvent (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;

import java.util.EventObject;

/**
 * Sent by a sketch editor after its geometry changed; carries the new geometry.
 */
public final class SketchGeometryChangedEvent extends EventObject {
    private final Geometry geometry;

    public SketchGeometryChangedEvent(SketchEditor source, Geometry geometry) {
        super(source);
        this.geometry = geometry;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
