// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.NavigationChangedEvent (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/**
 * Sent when the view starts or stops navigating (a gesture or a viewpoint change).
 */
public final class NavigationChangedEvent extends EventObject {
    private final boolean navigating;

    public NavigationChangedEvent(MapView source, boolean navigating) {
        super(source);
        this.navigating = navigating;
    }

    public boolean isNavigating() {
        return navigating;
    }
}
