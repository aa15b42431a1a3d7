/*
 * Handles the server reply to creating a remote folder. On success it gives the returned folder
 * the name the user typed and the current device time, appends it to the folder list of the owning
 * activity and closes the input popup. On failure it toasts the error message and leaves the popup
 * open.
 */
package com.dravator.map.trace;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.trace.api.GetTraceDirsApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.core.BasePopupView;

public class RemoteDirCreateCallback extends HttpCallback<HttpData<GetTraceDirsApi.TraceDir>> {
    public final TraceRemoteDirActivity activity;
    public final String name;
    public final BasePopupView popupView;

    public RemoteDirCreateCallback(TraceRemoteDirActivity activity, OnHttpListener listener, String name,
            BasePopupView popupView) {
        super(null);
        this.activity = activity;
        this.name = name;
        this.popupView = popupView;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSucceed(HttpData<GetTraceDirsApi.TraceDir> result) {
        super.onSucceed(result);
        ToastUtils.showShort("创建成功");
        GetTraceDirsApi.TraceDir dir = result.getData();
        // The name and time come from local values, not from the reply.
        dir.name = name;
        dir.createTime = System.currentTimeMillis();
        activity.adapter.addData(dir);
        popupView.dismiss();
    }
}
