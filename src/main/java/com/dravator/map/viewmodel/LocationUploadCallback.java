package com.dravator.map.viewmodel;

import com.dravator.map.http.model.HttpData;
import com.alvelin.core.location.DsjLocation;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 * Answer of a shared-location upload: once the server has it, the location becomes the one later
 * fixes are measured from.
 */
public final class LocationUploadCallback extends HttpCallback<HttpData<Object>> {
    public final MainViewModel viewModel;
    public final DsjLocation location;

    public LocationUploadCallback(MainViewModel viewModel, OnHttpListener listener, DsjLocation location) {
        super(listener);
        this.viewModel = viewModel;
        this.location = location;
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        super.onSucceed(result);
        viewModel.lastLocation.setValue(location);
    }
}
