// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlDocument (not served on Maven Central).
package com.esri.arcgisruntime.ogc.kml;

public final class KmlDocument extends KmlContainer {
    KmlDocument(String name, String description) {
        super(name, description);
    }
}
