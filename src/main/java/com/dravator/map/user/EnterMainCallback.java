/*
 * HTTP callback for the industry-selection screen. On failure it shows the exception message as a
 * short toast. On success it opens MainActivity and closes the selection screen.
 */
package com.dravator.map.user;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.MainActivity;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class EnterMainCallback extends HttpCallback {
    public final FirstSelectIndustryActivity activity;

    public EnterMainCallback(FirstSelectIndustryActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }

    public void onSucceed(Object data) {
        super.onSucceed(data);
        // Finishing after the start takes the selection screen off the back stack.
        ActivityUtils.startActivity(MainActivity.class);
        this.activity.finish();
    }
}
