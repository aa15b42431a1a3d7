/*
 * Fills the remote plot list when the plot query returns. It hides the loading view on success or
 * failure, replaces the adapter's rows with the returned data, and falls back to the empty layout
 * when no rows remain.
 */
package com.dravator.map.page;

import android.view.View;

import com.dravator.map.R;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.Collection;

public class LoadPlotsCallback extends HttpCallback<HttpData> {

    public final DrawRemoteListActivity activity;

    public LoadPlotsCallback(DrawRemoteListActivity context, OnHttpListener<?> listener) {
        super(listener);
        this.activity = context;
    }

    @Override
    public void onSucceed(HttpData result) {
        super.onSucceed(result);
        activity.loadingView.setVisibility(View.GONE);
        // A null payload keeps the previous rows; the empty check below then runs against those.
        if (result.getData() != null) {
            activity.adapter.setList((Collection) result.getData());
        }
        if (activity.adapter.getData().size() == 0) {
            activity.adapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.loadingView.setVisibility(View.GONE);
    }
}
