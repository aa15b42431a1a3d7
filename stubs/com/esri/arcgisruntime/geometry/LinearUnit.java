// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.LinearUnit (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

/**
 * The unit of a geodetic length. The app passes none (null: meters), so no unit can be made here.
 */
public final class LinearUnit {
    private LinearUnit() {
    }
}
