// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

public final class ViewpointChangedEvent extends EventObject {
    public ViewpointChangedEvent(MapView source) {
        super(source);
    }
}
