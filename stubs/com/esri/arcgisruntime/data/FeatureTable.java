// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.data.FeatureTable (not served on Maven Central).
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.loadable.LoadableSupport;

/**
 * A table of features, shown on the map by the feature layer made over it.
 */
public abstract class FeatureTable implements Loadable {
    private final LoadableSupport loadable;
    private Layer layer;

    FeatureTable(LoadableSupport.Loader loader) {
        loadable = new LoadableSupport(this, loader);
    }

    /** The feature layer made over this table, or null. */
    public Layer getLayer() {
        return layer;
    }

    /** Called by the FeatureLayer made over this table. */
    public void setLayer(FeatureLayer featureLayer) {
        this.layer = featureLayer;
    }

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
