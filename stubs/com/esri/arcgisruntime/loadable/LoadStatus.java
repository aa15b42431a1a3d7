// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.loadable.LoadStatus (not served on Maven Central).
package com.esri.arcgisruntime.loadable;

public enum LoadStatus {
    LOADED,
    LOADING,
    FAILED_TO_LOAD,
    NOT_LOADED
}
