// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.ArcGISMap (not served on Maven Central).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.loadable.LoadableSupport;

/**
 * A map: its spatial reference, basemap, operational layers, initial viewpoint and scale range (min scale: the
 * farthest out, max scale: the closest in; 0 for no limit). A map view loads the map it shows; a loaded map loads
 * its layers.
 */
public final class ArcGISMap implements Loadable {
    private final SpatialReference spatialReference;
    private final Basemap basemap = new Basemap();
    private final LayerList operationalLayers = new LayerList();
    private Viewpoint initialViewpoint;
    private double minScale;
    private double maxScale;
    /**
     * The stub's map gets no load work of its own, so its load ends almost at once; in the SDK,
     * loading a map also loads its basemap.
     */
    private final LoadableSupport loadable = new LoadableSupport(this, null);

    public ArcGISMap(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
        loadable.addDoneLoadingListener(() -> {
            basemap.loadLayers();
            operationalLayers.loadLayers();
        });
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public Basemap getBasemap() {
        return basemap;
    }

    public LayerList getOperationalLayers() {
        return operationalLayers;
    }

    public Viewpoint getInitialViewpoint() {
        return initialViewpoint;
    }

    public void setInitialViewpoint(Viewpoint initialViewpoint) {
        this.initialViewpoint = initialViewpoint;
    }

    public double getMinScale() {
        return minScale;
    }

    public void setMinScale(double minScale) {
        this.minScale = minScale;
    }

    public double getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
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
