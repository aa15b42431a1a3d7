// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.NavigationChangedListener (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

public interface NavigationChangedListener {
    void navigationChanged(NavigationChangedEvent navigationChangedEvent);
}
