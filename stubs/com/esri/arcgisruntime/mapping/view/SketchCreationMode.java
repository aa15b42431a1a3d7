// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.SketchCreationMode (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

/**
 * The geometry a sketch makes: a point (each tap moves it), or a polyline or polygon (each tap adds a vertex).
 */
public enum SketchCreationMode {
    POINT,
    POLYLINE,
    POLYGON
}
