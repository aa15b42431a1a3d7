// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

public final class MapRotationChangedEvent extends EventObject {
    public MapRotationChangedEvent(MapView source) {
        super(source);
    }
}
