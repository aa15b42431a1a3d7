// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.AreaUnit (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

/**
 * The unit of a geodetic area. The app passes none (null: square meters), so no unit can be made here.
 */
public final class AreaUnit {
    private AreaUnit() {
    }
}
