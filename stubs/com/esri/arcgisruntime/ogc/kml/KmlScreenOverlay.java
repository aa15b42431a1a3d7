// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlScreenOverlay (not served on Maven
// Central).
package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReferences;

/**
 * An image fixed to the screen; it has no extent on the map. The stand-in's reader makes none.
 */
public final class KmlScreenOverlay extends KmlNode {
    KmlScreenOverlay(String name, String description) {
        super(name, description);
    }

    @Override
    public Envelope getExtent() {
        return new Envelope(Double.NaN, Double.NaN, Double.NaN, Double.NaN, SpatialReferences.getWgs84());
    }
}
