/*
 * Handles the server's answer to deleting the message at one row of the activity's list. On
 * success the row leaves the adapter, and on failure the error's message is toasted. On either
 * outcome it hides the loading view.
 */
package com.dravator.map.user;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.R;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class MessageDeleteCallback extends HttpCallback<HttpData<Object>> {
    public final int position;
    public final UserMessageActivity activity;

    public MessageDeleteCallback(UserMessageActivity activity, OnHttpListener<?> callback, int position) {
        super(null);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.showShort(e.getMessage());
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        activity.adapter.remove(position);
        // Removing the last row leaves a size of 0, which puts the common empty layout in the
        // list's place.
        if (activity.adapter.getData().size() == 0) {
            activity.adapter.setEmptyView(R.layout.common_empty_layout);
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
