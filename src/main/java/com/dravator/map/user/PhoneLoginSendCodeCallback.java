/*
 * Toasts the result of the request that sends a login code: the error's message on failure, or a
 * sent notice on success.
 */
package com.dravator.map.user;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class PhoneLoginSendCodeCallback extends HttpCallback<HttpData> {
    public PhoneLoginSendCodeCallback(PhoneLoginActivity activity, OnHttpListener listener) {
        super(null);
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSucceed(HttpData result) {
        ToastUtils.showShort("发送成功");
    }
}
