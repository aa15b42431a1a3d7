// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.Basemap (not served on Maven Central).
package com.esri.arcgisruntime.mapping;

/**
 * The layers under a map's operational layers (base layers) and over them (reference layers).
 */
public final class Basemap {
    private final LayerList baseLayers = new LayerList();
    private final LayerList referenceLayers = new LayerList();

    public Basemap() {
    }

    public LayerList getBaseLayers() {
        return baseLayers;
    }

    public LayerList getReferenceLayers() {
        return referenceLayers;
    }

    void loadLayers() {
        baseLayers.loadLayers();
        referenceLayers.loadLayers();
    }
}
