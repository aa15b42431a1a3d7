/*
 * Applies a successful remote folder rename to the list. It writes the new name into the folder
 * object the adapter already holds, redraws the list and closes the rename popup.
 */
package com.dravator.map.trace;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.trace.api.GetTraceDirsApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.core.BasePopupView;

public class RemoteDirRenameCallback extends HttpCallback<HttpData<Object>> {
    public final TraceRemoteDirActivity activity;
    public final GetTraceDirsApi.TraceDir dir;
    public final String name;
    public final BasePopupView popupView;

    public RemoteDirRenameCallback(TraceRemoteDirActivity activity, OnHttpListener listener,
            GetTraceDirsApi.TraceDir dir, String name, BasePopupView popupView) {
        super(null);
        this.activity = activity;
        this.dir = dir;
        this.name = name;
        this.popupView = popupView;
    }

    @Override
    public void onFail(Exception e) {
        // A failure keeps only the base behaviour, so the popup stays open and the old name is
        // kept.
        super.onFail(e);
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        super.onSucceed(result);
        dir.name = name;
        activity.adapter.notifyDataSetChanged();
        popupView.dismiss();
    }
}
