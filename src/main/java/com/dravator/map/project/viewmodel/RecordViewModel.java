/*
 * Pushes a form's records to the server and brings local storage in line with each reply. syncForm
 * runs a TaskRunnable on a new thread only when the form has a remote id; pushRecord posts one
 * record synchronously and then updates or deletes the stored record by its status.
 */
package com.dravator.map.project.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.base.BaseViewModel;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.PushRecordApi;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.project.utils.SyncDataCallback;
import com.hjq.http.model.ResponseClass;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;

import app.dispatch2.TaskRunnable;

public class RecordViewModel extends BaseViewModel {

    public void syncForm(final FormBean form, final SyncDataCallback callback) {
        // A remote id of zero or less means the form is not on the server; the caller still gets
        // onComplete, not onFail.
        if (form.getRemoteId() <= 0) {
            callback.onComplete();
            ToastUtils.showShort("表单还未同步");
        } else {
            new Thread(new TaskRunnable(this, form, callback)).start();
        }
    }
    /**
     * Blocks on the network and lets request errors propagate; an unsuccessful reply leaves the
     * record untouched.
     */
    public final void pushRecord(PushRecordApi api, RecordBean record) throws Exception {
        HttpRequest request = new PostRequest(this);
        request.api(api);
        HttpData data = (HttpData) request.execute(new ResponseClass<HttpData<PushRecordApi.Response>>() {
        });
        if (data.isRequestSucceed()) {
            if (record.getStatus() == 0) {
                // Status 0 moves to 9 only when the reply carries a nonzero id.
                if (data.getData() != null && ((PushRecordApi.Response) data.getData()).id != 0L) {
                    record.setRemoteId(((PushRecordApi.Response) data.getData()).id);
                    record.setStatus(9);
                    RecordDao.getInstance().box.put(record);
                }
            } else if (record.getStatus() == 1) {
                record.setStatus(9);
                RecordDao.getInstance().box.put(record);
            } else if (record.getStatus() == -1) {
                RecordDao.getInstance().box.remove(record);
            }
        }

    }
}
