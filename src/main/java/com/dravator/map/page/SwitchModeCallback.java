/*
 * HTTP callback that, once a request succeeds, lets the base HttpCallback handle the result and
 * then returns DrawListActivity from batch editing to its in-folder list mode.
 */
package com.dravator.map.page;

import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class SwitchModeCallback extends HttpCallback<HttpData<Object>> {
    public final DrawListActivity activity;

    public SwitchModeCallback(DrawListActivity activity, OnHttpListener<Object> callback) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        super.onSucceed(result);
        activity.switchMode(1);
    }
}
