/*
 * Removes the traces listed in a successful batch delete from the owning activity's list adapter,
 * and shows the empty layout once none remain. A failure only toasts the error message.
 */
package com.dravator.map.trace;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.trace.api.GetTraceApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class RemoteTraceDeleteCallback extends HttpCallback<HttpData<Object>> {
    public final TraceRemoteListActivity activity;
    public final List list;

    public RemoteTraceDeleteCallback(TraceRemoteListActivity activity, OnHttpListener listener, List list) {
        super(null);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        super.onSucceed(result);
        // Each element of the raw list is cast to GetTraceApi.Result, so an element of any other
        // type throws here.
        for (int i = 0; i < list.size(); i++) {
            BatchAdapter<GetTraceApi.Result, BaseViewHolder> adapter = (activity.adapter);
            adapter.remove((GetTraceApi.Result) list.get(i));
            // This is checked after every removal, so the empty view appears as soon as the last
            // row goes.
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.common_empty_layout);
            }
        }
    }
}
