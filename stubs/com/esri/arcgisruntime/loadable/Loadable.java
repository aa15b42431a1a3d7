// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.loadable.Loadable (not served on Maven Central).
package com.esri.arcgisruntime.loadable;

import com.esri.arcgisruntime.ArcGISRuntimeException;

/**
 * A resource that loads its metadata before use: NOT_LOADED, then LOADING, then LOADED or FAILED_TO_LOAD.
 */
public interface Loadable {
    LoadStatus getLoadStatus();

    ArcGISRuntimeException getLoadError();

    void loadAsync();

    void retryLoadAsync();

    void cancelLoad();

    void addDoneLoadingListener(Runnable listener);

    boolean removeDoneLoadingListener(Runnable listener);

    void addLoadStatusChangedListener(LoadStatusChangedListener listener);

    boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener);
}
