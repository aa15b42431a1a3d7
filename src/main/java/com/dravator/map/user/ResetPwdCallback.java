/*
 * Result handler for the password reset request. Failure toasts the exception message; success
 * shows a confirmation toast and closes the reset screen.
 */
package com.dravator.map.user;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class ResetPwdCallback extends HttpCallback<HttpData<String>> {
    public final ForgetPwdActivity activity;

    public ResetPwdCallback(ForgetPwdActivity activity, OnHttpListener listener) {
        // The listener argument is not used, and null goes to the superclass.
        super(null);
        this.activity = activity;
    }

    public void onFail(Exception e) {
        ToastUtils.showShort(e.getMessage());
    }

    public void onSucceed(HttpData<String> data) {
        this.activity.showToast("修改成功");
        this.activity.finish();
    }
}
