// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.PolygonBuilder (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

public final class PolygonBuilder extends MultipartBuilder {
    public PolygonBuilder(SpatialReference spatialReference) {
        super(spatialReference);
    }

    public PolygonBuilder(Polygon polygon) {
        super(polygon);
    }

    public Polygon toGeometry() {
        return new Polygon(snapshot(), getSpatialReference());
    }
}
