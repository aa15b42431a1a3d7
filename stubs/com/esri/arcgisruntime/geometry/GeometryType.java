// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.GeometryType (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

public enum GeometryType {
    POINT,
    ENVELOPE,
    POLYLINE,
    POLYGON,
    MULTIPOINT
}
