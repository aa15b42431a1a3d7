/*
 * Result handler for submitting feedback. Failure toasts the exception message; success shows a
 * confirmation toast and closes the feedback screen.
 */
package com.dravator.map.user;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class SubmitFeedBackCallback extends HttpCallback {
    public final FeedBackActivity activity;

    public SubmitFeedBackCallback(FeedBackActivity activity, OnHttpListener listener) {
        // The listener argument is not passed on, and the superclass gets null.
        super(null);
        this.activity = activity;
    }

    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }

    public void onSucceed(Object data) {
        super.onSucceed(data);
        ToastUtils.showShort("提交成功");
        this.activity.finish();
    }
}
