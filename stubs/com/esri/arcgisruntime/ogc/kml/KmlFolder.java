// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlFolder (not served on Maven Central).
package com.esri.arcgisruntime.ogc.kml;

public final class KmlFolder extends KmlContainer {
    KmlFolder(String name, String description) {
        super(name, description);
    }
}
