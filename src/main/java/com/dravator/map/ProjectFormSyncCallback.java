/*
 * Reacts to a project form request. On success it starts SyncUtils' background sync with the main
 * screen; a failure is passed to the base callback only and starts nothing.
 */
package com.dravator.map;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.SyncUtils;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class ProjectFormSyncCallback extends HttpCallback<HttpData> {
    public final MainActivity activity;

    public ProjectFormSyncCallback(MainActivity mainActivity, OnHttpListener onHttpListener) {
        super(null);
        activity = mainActivity;
    }

    @Override
    public void onFail(Exception exc) {
        super.onFail(exc);
    }

    @Override
    public void onSucceed(HttpData httpData) {
        super.onSucceed(httpData);
        SyncUtils.syncInBackground(this.activity);
    }
}
