/*
 * Passes a string-payload request's events through the base callback. After the base failure
 * handling, it also shows the exception's message as a short toast.
 */
package com.dravator.map.page.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class ToastOnFailStringCallback extends HttpCallback<HttpData<String>> {

    public ToastOnFailStringCallback(DrawViewModel viewModel, OnHttpListener<?> listener) {
        super(listener);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }
}
