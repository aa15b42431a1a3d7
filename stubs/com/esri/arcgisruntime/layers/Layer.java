// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.layers.Layer (not served on Maven Central).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.loadable.LoadableSupport;

/**
 * A layer of a map: its name, opacity (0 to 1), visibility, legend flag and full extent. The map loads the layers
 * it is given.
 */
public abstract class Layer implements Loadable {
    private final LoadableSupport loadable;
    private String name = "";
    private float opacity = 1;
    private boolean visible = true;
    private boolean canShowInLegend = true;

    Layer() {
        loadable = new LoadableSupport(this, this::onLoad);
    }

    /** The layer's load work, run off the main thread. */
    void onLoad() throws Exception {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean canShowInLegend() {
        return canShowInLegend;
    }

    public void setCanShowInLegend(boolean canShowInLegend) {
        this.canShowInLegend = canShowInLegend;
    }

    /** The extent of the layer's content: empty when it has none (or is not loaded). */
    public abstract Envelope getFullExtent();

    @Override
    public LoadStatus getLoadStatus() {
        return loadable.getLoadStatus();
    }

    @Override
    public ArcGISRuntimeException getLoadError() {
        return loadable.getLoadError();
    }

    @Override
    public void loadAsync() {
        loadable.loadAsync();
    }

    @Override
    public void retryLoadAsync() {
        loadable.retryLoadAsync();
    }

    @Override
    public void cancelLoad() {
        loadable.cancelLoad();
    }

    @Override
    public void addDoneLoadingListener(Runnable listener) {
        loadable.addDoneLoadingListener(listener);
    }

    @Override
    public boolean removeDoneLoadingListener(Runnable listener) {
        return loadable.removeDoneLoadingListener(listener);
    }

    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        loadable.addLoadStatusChangedListener(listener);
    }

    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
        return loadable.removeLoadStatusChangedListener(listener);
    }
}
