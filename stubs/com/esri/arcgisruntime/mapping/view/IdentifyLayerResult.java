// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.IdentifyLayerResult (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.mapping.GeoElement;

import java.util.Collections;
import java.util.List;

/**
 * The elements (placemarks, features) of one layer found at an identified screen point, topmost first.
 */
public final class IdentifyLayerResult {
    private final List<GeoElement> elements;

    IdentifyLayerResult(List<GeoElement> elements) {
        this.elements = Collections.unmodifiableList(elements);
    }

    public List<GeoElement> getElements() {
        return elements;
    }
}
