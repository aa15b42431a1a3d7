/*
 * Handles the server reply to removing a form's synced data. On success the form is marked for a
 * full re-fetch and saved, the current user's records under it are reset and removed locally, and
 * the project list is redrawn. A failure only goes through the base handler.
 */
package com.dravator.map.project;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.RecordDao;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class DataRemoveSyncCallback extends HttpCallback<HttpData> {
    public final ProjectListActivity activity;
    public final FormBean form;

    public DataRemoveSyncCallback(ProjectListActivity activity, OnHttpListener onHttpListener, FormBean form) {
        super(null);
        this.activity = activity;
        this.form = form;
    }

    @Override
    public void onFail(Exception exception) {
        super.onFail(exception);

    }

    @Override public void onSucceed(HttpData data) {
        super.onSucceed(data);

        // 强制重新拉取工程数据
        form.setRefreshDataTime(0L);
        // Saved back so the zeroed refresh time is kept in storage.
        FormDao.getInstance().insert(form);

        List<RecordBean> records = RecordDao.getInstance().findByParentIdForCurrentUser(form.getId());
        for(RecordBean r1 : records) {
            r1.setStatus(0);
        }
        // Removes the records after each has had its status set to 0.
        RecordDao.getInstance().removeAll(records);

        activity.refreshList();
    }
}
