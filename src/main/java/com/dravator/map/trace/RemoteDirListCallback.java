/*
 * Lets the user pick a remote folder for a trace record. When the server returns the folder list,
 * the folder names fill a bottom-sheet list that is capped at 400 dp and destroyed on dismiss. The
 * pick is handed to ActionDispatcher2 together with this callback, the reply and the record. A
 * failure shows the exception message in a toast.
 */
package com.dravator.map.trace;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.trace.api.GetTraceDirsApi;
import com.dravator.map.trace.bean.RouteRecord;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.XPopup;

import java.util.List;

import app.dispatch2.ActionDispatcher2;

// 查询文件夹
public class RemoteDirListCallback extends HttpCallback<HttpData<List<GetTraceDirsApi.TraceDir>>> {
    public final RouteRecord record;
    public final TraceListActivity activity;

    public RemoteDirListCallback(TraceListActivity activity, OnHttpListener listener, RouteRecord record) {
        super(null);
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSucceed(HttpData<List<GetTraceDirsApi.TraceDir>> result) {
        if (result.getData() != null) {
            String[] actions = new String[result.getData().size()];
            // Index i in actions matches index i in the reply's list, so a picked position maps
            // straight back to its folder.
            for (int i = 0; i < result.getData().size(); i++) {
                actions[i] = result.getData().get(i).name;
            }
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.popupInfo.isDestroyOnDismiss = true;
            builder.popupInfo.maxHeight = SizeUtils.dp2px(400.0F);
            builder.asBottomList("选择文件夹", actions, new ActionDispatcher2(this, result, record)).show();
        }
    }
}
