/*
 * Wraps a listener for a request that returns a list of plots. On failure it only shows the error
 * message as a short toast.
 */
package com.dravator.map.page.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.dto.PlotDto;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class PlotListFailCallback extends HttpCallback<HttpData<List<PlotDto>>> {

    public PlotListFailCallback(DrawViewModel viewModel, OnHttpListener<?> listener) {
        super(listener);
    }

    @Override
    public void onFail(Exception e) {
        // super.onFail is not called here, so the base callback's failure handling does not run.
        ToastUtils.showShort(e.getMessage());
    }
}
