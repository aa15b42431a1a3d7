// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlGroundOverlay (not served on Maven
// Central).
package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReferences;

/**
 * An image laid over the ground. The stand-in keeps its name only (it draws no image and has no extent).
 */
public final class KmlGroundOverlay extends KmlNode {
    KmlGroundOverlay(String name, String description) {
        super(name, description);
    }

    @Override
    public Envelope getExtent() {
        return new Envelope(Double.NaN, Double.NaN, Double.NaN, Double.NaN, SpatialReferences.getWgs84());
    }
}
