/*
 * Wraps a listener for a request declared with a raw payload type. It shows the error message as a
 * toast on failure and a fixed text on success.
 */
package com.dravator.map.page.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class UploadSuccessCallback extends HttpCallback {
    public UploadSuccessCallback(DrawViewModel viewModel, OnHttpListener<?> listener) {
        super(listener);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSucceed(Object result) {
        // Casts the raw result to HttpData, so a result of any other type throws
        // ClassCastException here.
        HttpData data = (HttpData) result;
        super.onSucceed(data);
        ToastUtils.showShort("上传成功");
    }
}
