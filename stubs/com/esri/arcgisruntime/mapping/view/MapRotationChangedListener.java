// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.MapRotationChangedListener (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

public interface MapRotationChangedListener {
    void mapRotationChanged(MapRotationChangedEvent mapRotationChangedEvent);
}
