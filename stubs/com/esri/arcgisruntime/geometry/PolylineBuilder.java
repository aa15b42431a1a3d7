// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.PolylineBuilder (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

public final class PolylineBuilder extends MultipartBuilder {
    public PolylineBuilder(SpatialReference spatialReference) {
        super(spatialReference);
    }

    public PolylineBuilder(Polyline polyline) {
        super(polyline);
    }

    public Polyline toGeometry() {
        return new Polyline(snapshot(), getSpatialReference());
    }
}
