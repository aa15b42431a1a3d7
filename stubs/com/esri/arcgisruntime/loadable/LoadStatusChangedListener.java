// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.loadable.LoadStatusChangedListener (not served on
// Maven Central).
package com.esri.arcgisruntime.loadable;

public interface LoadStatusChangedListener {
    void loadStatusChanged(LoadStatusChangedEvent loadStatusChangedEvent);
}
