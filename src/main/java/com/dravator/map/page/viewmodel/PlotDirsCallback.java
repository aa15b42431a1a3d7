/*
 * Handles the reply that lists plot directories. A non-null list replaces the view model's
 * plotDirs value, and a failure becomes a short toast of the error message.
 */
package com.dravator.map.page.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.plot.GetPlotDirApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class PlotDirsCallback extends HttpCallback<HttpData<List<GetPlotDirApi.DirData>>> {
    public final DrawViewModel viewModel;

    public PlotDirsCallback(DrawViewModel viewModel, OnHttpListener<?> listener) {
        super(listener);
        this.viewModel = viewModel;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSucceed(HttpData<List<GetPlotDirApi.DirData>> result) {
        HttpData data = (HttpData) result;
        // A null payload keeps the previous list instead of clearing it.
        if (data.getData() != null) {
            viewModel.plotDirs.setValue((List<GetPlotDirApi.DirData>) data.getData());
        }
        // Runs after the update, so the wrapped listener already finds the new list in the view
        // model.
        super.onSucceed(data);
    }
}
