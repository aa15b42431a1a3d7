/*
 * Handles the reply to a batch delete of plots on the remote list screen. Success removes each
 * selected plot from the adapter, shows the empty layout once no rows remain, and turns batch mode
 * off; success and failure both hide the loading view.
 */
package com.dravator.map.page;

import android.view.View;

import com.dravator.map.R;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.dto.PlotDto;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class DeletePlotsCallback extends HttpCallback<HttpData> {

    public final DrawRemoteListActivity activity;
    public final List list;

    public DeletePlotsCallback(DrawRemoteListActivity context, OnHttpListener<?> listener, List<PlotDto> selectedItems) {
        super(null);
        this.activity = context;
        this.list = selectedItems;
    }

    @Override
    public void onSucceed(HttpData result) {
        super.onSucceed(result);
        activity.loadingView.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            PlotDto o = (PlotDto) list.get(i);
            activity.adapter.remove(o);
            // Checked after every removal, so the empty layout goes in as soon as the last row is
            // removed, even partway through the loop.
            if (activity.adapter.getData().size() == 0) {
                activity.adapter.setEmptyView(R.layout.common_empty_layout);
            }
        }

        activity.adapter.setBatchMode(false);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.loadingView.setVisibility(View.GONE);
    }
}
