/*
 * Deletes one remote folder once the user confirms. It shows the activity's loading view, posts
 * the folder id to the delete endpoint, and on success removes that same folder object from the
 * activity's adapter. Both outcomes hide the loading view; a failure also toasts the error and
 * keeps the row.
 */
package com.dravator.map.trace;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.trace.api.GetTraceDirsApi;
import com.dravator.map.trace.api.PostTraceDeleteDirApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class RemoteDirDeleteConfirmListener implements OnConfirmListener {
    public final TraceRemoteDirActivity activity;
    public final GetTraceDirsApi.TraceDir dir;

    public RemoteDirDeleteConfirmListener(TraceRemoteDirActivity activity, GetTraceDirsApi.TraceDir dir) {
        this.activity = activity;
        this.dir = dir;
    }

    @Override
    public void onConfirm() {
        activity.loadingView.showLoading();
        HttpRequest<PostRequest> request = new PostRequest(activity);
        PostTraceDeleteDirApi api = new PostTraceDeleteDirApi();
        api.setId(dir.id);
        request.api(api);
        request.request(new HttpCallback<HttpData<Object>>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMessage());
                activity.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSucceed(HttpData<Object> result) {
                super.onSucceed(result);
                // The row is found from the folder object this listener was built with, so that
                // object must still be in the adapter's list.
                activity.adapter.remove(dir);
                activity.loadingView.setVisibility(View.GONE);
            }
        });
    }
}
