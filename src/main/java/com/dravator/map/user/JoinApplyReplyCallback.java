/*
 * Handles the server's answer to accepting or refusing a join request shown at one row of the
 * activity's list. On success it writes the new status into that row's item and redraws only that
 * row. On either outcome it hides the activity's loading view.
 */
package com.dravator.map.user;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.bean.SyncApplyMsgBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class JoinApplyReplyCallback extends HttpCallback<HttpData<Object>> {

    public final int position;
    public final String status;
    public final UserMessageActivity activity;

    public JoinApplyReplyCallback(UserMessageActivity activity, OnHttpListener<?> callback, int position, String status) {
        super(null);  // 父类初始化
        this.activity = activity;
        this.position = position;
        this.status = status;
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.showShort(e.getMessage());
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        // The row is found by the position captured when the request was made, so that index must
        // still point at the same item.
        SyncApplyMsgBean itemBean = activity.adapter.getItem(position);
        itemBean.getSourceData().setStatus(status);
        activity.adapter.notifyItemChanged(position);
        activity.loadingView.setVisibility(View.GONE);
    }
}
