/*
 * Handles the reply to a request that adds a plot directory. A failure becomes a short toast of
 * the error message. On success, the returned directory gets the requested name and is appended to
 * the view model's shared plotDirs list, and observers are then notified.
 */
package com.dravator.map.page.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.plot.GetPlotDirApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;

public class AddDirCallback extends HttpCallback<HttpData<GetPlotDirApi.DirData>> {
    public final DrawViewModel viewModel;
    public final String dirName;

    public AddDirCallback(DrawViewModel viewModel, OnHttpListener<?> listener, String dirName) {
        super(listener);
        this.viewModel = viewModel;
        this.dirName = dirName;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSucceed(HttpData<GetPlotDirApi.DirData> result) {
        HttpData data = (HttpData) result;
        // Passes the reply to the wrapped listener before the name is set, so the listener sees
        // the directory with the name the server returned.
        super.onSucceed(data);
        ((GetPlotDirApi.DirData) data.getData()).name = dirName;
        // Starts plotDirs with an empty list if none is held yet; the list is changed in place.
        if (this.viewModel.plotDirs.getValue() == null) {
            this.viewModel.plotDirs.setValue(new ArrayList<>());
        }
        this.viewModel.plotDirs.getValue().add(((GetPlotDirApi.DirData) data.getData()));
        // Sets the same list object again, because adding to it in place does not notify the
        // list's observers.
        this.viewModel.plotDirs.setValue(this.viewModel.plotDirs.getValue());
    }
}
