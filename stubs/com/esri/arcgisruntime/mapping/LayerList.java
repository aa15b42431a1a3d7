// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.LayerList (not served on Maven Central).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A map's or basemap's layers, bottom first. Once the owning map has loaded, each layer added is loaded.
 */
public final class LayerList extends AbstractList<Layer> implements ListenableList<Layer> {
    private final List<Layer> layers = new ArrayList<>();
    private boolean loadOnAdd;

    LayerList() {
    }

    /** Loads the layers now and every layer added from now on. */
    synchronized void loadLayers() {
        loadOnAdd = true;
        for (Layer layer : layers) {
            layer.loadAsync();
        }
    }

    @Override
    public synchronized Layer get(int index) {
        return layers.get(index);
    }

    @Override
    public synchronized int size() {
        return layers.size();
    }

    @Override
    public synchronized void add(int index, Layer layer) {
        if (layer == null) {
            throw new IllegalArgumentException("Parameter layer must not be null");
        }
        layers.add(index, layer);
        if (loadOnAdd) {
            layer.loadAsync();
        }
    }

    @Override
    public synchronized Layer set(int index, Layer layer) {
        Layer old = layers.set(index, layer);
        if (loadOnAdd) {
            layer.loadAsync();
        }
        return old;
    }

    @Override
    public synchronized Layer remove(int index) {
        return layers.remove(index);
    }
}
