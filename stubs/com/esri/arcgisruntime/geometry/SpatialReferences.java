// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.SpatialReferences (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

public final class SpatialReferences {
    private static final SpatialReference WGS84 = SpatialReference.create(SpatialReference.WGS84);
    private static final SpatialReference WEB_MERCATOR = SpatialReference.create(SpatialReference.WEB_MERCATOR);

    private SpatialReferences() {
    }

    public static SpatialReference getWgs84() {
        return WGS84;
    }

    public static SpatialReference getWebMercator() {
        return WEB_MERCATOR;
    }
}
