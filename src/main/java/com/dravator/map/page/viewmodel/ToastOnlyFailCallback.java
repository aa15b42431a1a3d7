/*
 * Wraps a listener for a string-payload request. Its failure handler only shows the error message
 * as a toast.
 */
package com.dravator.map.page.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class ToastOnlyFailCallback extends HttpCallback<HttpData<String>> {

    public ToastOnlyFailCallback(DrawViewModel viewModel, OnHttpListener<?> listener) {
        super(listener);
    }

    @Override
    public void onFail(Exception e) {
        // Skips super.onFail, so the base failure handling does not run.
        ToastUtils.showShort(e.getMessage());
    }
}
