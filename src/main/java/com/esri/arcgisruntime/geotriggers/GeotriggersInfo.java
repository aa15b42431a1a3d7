/*
 * Adapts a core geotriggers collection to the Loadable contract. The constructor builds a
 * LoadableInner from this object, the core object and a request callback. Every Loadable method
 * then forwards to it, so load status, errors, listeners, cancel and retry are all handled there.
 * Requests the core side raises go through sendRequest to this instance's RequestHandler. The
 * geotrigger list is wrapped on first access and then cached.
 */
package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.io.RequestCallback;
import com.esri.arcgisruntime.internal.jni.CoreGeotriggersInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableInner;
import com.esri.arcgisruntime.internal.requestable.RequestHandler;
import com.esri.arcgisruntime.internal.util.CoreArrayList;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.List;

/**
 * A loadable object holding a list of geotriggers.
 */
public class GeotriggersInfo implements Loadable {

    private final CoreGeotriggersInfo mCoreGeotriggersInfo;
    /**
     * Created with the object. Every outgoing request from sendRequest, whether it comes from
     * loading or from dispatchRequest, is executed through it.
     */
    private final RequestHandler mRequestHandler = new RequestHandler();
    private final LoadableInner mLoadableInner;

    private List<Geotrigger> mGeotriggers;

    private GeotriggersInfo(CoreGeotriggersInfo coreGeotriggersInfo) {
        mCoreGeotriggersInfo = coreGeotriggersInfo;
        // Passing this::sendRequest lets the load machinery issue requests through the private
        // method below without making it public.
        mLoadableInner = new LoadableInner(this, mCoreGeotriggersInfo, this::sendRequest);
    }

    private void sendRequest(CoreRequest coreRequest) {
        // The callback is built from the request's URI alone, with both other arguments left null.
        RequestCallback internalRequestHandler = new RequestCallback(coreRequest.getUri(), null, null);
        mRequestHandler.handleRequest(coreRequest, internalRequestHandler);
    }

    /**
     * Returns null for a null core object, so callers can pass a possibly absent core value
     * straight through.
     */
    public static GeotriggersInfo createFromInternal(CoreGeotriggersInfo coreGeotriggersInfo) {
        if (coreGeotriggersInfo == null) {
            return null;
        } else {
            return new GeotriggersInfo(coreGeotriggersInfo);
        }
    }

    @Override
    public void addDoneLoadingListener(Runnable doneLoadingListener) {
        mLoadableInner.addDoneLoadingListener(doneLoadingListener);
    }

    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
        mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
    }

    @Override
    public void cancelLoad() {
        mLoadableInner.cancelLoad();
    }

    /**
     * See {@link Geotrigger} for more details.
     *
     * @return a list of {@link Geotrigger} objects.
     */
    public List<Geotrigger> getGeotriggers() {
        if (mGeotriggers == null) {
            // CoreArrayList is built over the core list once and cached, so repeated calls return
            // the same list object.
            mGeotriggers = new CoreArrayList<>(mCoreGeotriggersInfo.getGeotriggers());
        }
        return mGeotriggers;
    }

    public CoreGeotriggersInfo getInternal() {
        return mCoreGeotriggersInfo;
    }

    @Override
    public ArcGISRuntimeException getLoadError() {
        return mLoadableInner.getLoadError();
    }

    @Override
    public LoadStatus getLoadStatus() {
        return mLoadableInner.getLoadStatus();
    }

    @Override
    public void loadAsync() {
        mLoadableInner.loadAsync();
    }

    @Override
    public boolean removeDoneLoadingListener(Runnable doneLoadingListener) {
        return mLoadableInner.removeDoneLoadingListener(doneLoadingListener);
    }

    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
        return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
    }

    @Override
    public void retryLoadAsync() {
        mLoadableInner.retryLoadAsync();
    }

    /**
     * Static entry point that reaches the private sendRequest from outside. It routes a core
     * request through the given instance's handler, exactly as the load callback does.
     */
    public static void dispatchRequest(GeotriggersInfo geotriggersInfo, CoreRequest coreRequest) {
        geotriggersInfo.sendRequest(coreRequest);
    }
}
