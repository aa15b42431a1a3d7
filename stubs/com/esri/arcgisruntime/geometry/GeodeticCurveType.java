// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.GeodeticCurveType (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

/**
 * How GeometryEngine's geodetic measures join two vertices. SHAPE_PRESERVING keeps the segment as it is drawn in
 * the geometry's own spatial reference (straight in projected or longitude/latitude coordinates).
 */
public enum GeodeticCurveType {
    SHAPE_PRESERVING
}
