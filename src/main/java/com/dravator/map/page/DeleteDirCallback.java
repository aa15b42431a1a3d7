/*
 * Handles the reply to deleting one remote plot directory: on success it removes that directory's
 * entry from the owning activity's adapter, so the row disappears without reloading the list.
 */
package com.dravator.map.page;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.plot.GetPlotDirApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class DeleteDirCallback extends HttpCallback<HttpData> {

    public final DrawRemoteDirActivity activity;
    public final GetPlotDirApi.DirData data;

    public DeleteDirCallback(DrawRemoteDirActivity context, OnHttpListener<?> listener, GetPlotDirApi.DirData data) {
        super(null);
        this.activity = context;
        this.data = data;
    }

    @Override
    public void onSucceed(HttpData result) {
        super.onSucceed(result);
        // Removal is by the same DirData object that was sent for deletion, so it must still be
        // the instance held by the adapter.
        activity.adapter.remove(data);
    }
}
