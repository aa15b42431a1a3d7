// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.ViewpointChangedListener (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

public interface ViewpointChangedListener {
    void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent);
}
