/*
 * Result handler for the verification code request that only shows toasts: the exception message
 * on failure, a success message otherwise. Both constructor arguments are ignored.
 */
package com.dravator.map.user;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class SendCodeCallback extends HttpCallback<HttpData<String>> {
    public SendCodeCallback(ForgetPwdActivity activity, OnHttpListener listener) {
        super(null);
    }

    public void onFail(Exception e) {
        ToastUtils.showShort(e.getMessage());
    }

    public void onSucceed(HttpData<String> data) {
        ToastUtils.showShort("发送成功");
    }
}
