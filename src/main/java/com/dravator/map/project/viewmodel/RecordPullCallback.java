/*
 * Merges a batch of remote record changes for one form into the local record store. A reply with
 * no data ends at once. An empty list only saves the server timestamp on the form. Otherwise each
 * remote record is matched to a local one by uniqueId and sorted into either a delete list or a
 * list of new and updated records. Both lists go to CallbackTask in an asynchronous ObjectBox
 * transaction, and ActionDispatcher2 receives the form, the reply and the caller's callback for
 * when the transaction ends.
 */
package com.dravator.map.project.viewmodel;

import com.dravator.map.DsjApp;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.api.PullRecordApi;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.bean.RecordBean_;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.project.utils.SyncDataCallback;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import io.objectbox.BoxStore;

import java.util.ArrayList;

import app.dispatch2.ActionDispatcher2;
import app.dispatch2.TaskRunnable;

import app.gismap.task.CallbackTask;

public class RecordPullCallback  extends HttpCallback<HttpData<PullRecordApi.ResponseData>> {

 /**
  * May be null; every call on it is guarded.
  */
 public final SyncDataCallback callback;
 public final FormBean form;

 public RecordPullCallback(RecordViewModel viewModel,OnHttpListener httpListener, SyncDataCallback callback, FormBean form){
  super(null);
  this.callback= callback;
  this.form = form;
 }

 @Override
 public void onFail(Exception e) {
  super.onFail(e);
  if (callback != null)
   callback.onFail();
 }

 @Override
 public void onSucceed(HttpData<PullRecordApi.ResponseData> o) {
  HttpData data = (HttpData) o;
  super.onSucceed(data);
  final PullRecordApi.ResponseData responseData = (PullRecordApi.ResponseData) data.getData();
  // A missing body or record list counts as nothing to apply: the callback completes and the
  // form's refresh time stays as it was.
  if (responseData == null || responseData.getData() == null) {
   if (callback != null)
    callback.onComplete();
   return;
  }
  if (responseData.getData().size() == 0) {//没有更新
   // With no changes, the form still takes the reply's timestamp as its refresh time and is saved.
   form.setRefreshDataTime(responseData.getTimeStamp());
   FormDao.getInstance().insert(form);
   if (callback != null)
    callback.onComplete();
   return;
  }
  ArrayList<RecordBean> modifiedRecords = new ArrayList<>();
  ArrayList<RecordBean> deleteRecords = new ArrayList<>();

  for (PullRecordApi.Record modifiedRecord : responseData.getData()) {
   // A remote record is linked to its local copy by uniqueId, not by remote id; findFirst gives
   // null when no local copy exists.
   RecordBean uniqueRecord = (RecordBean) RecordDao.getInstance().box
           .query(RecordBean_.uniqueId
                   .equal(modifiedRecord.uniqueId))
           .build().findFirst();
   // A remote deletion with no local copy is skipped, since there is nothing to remove.
   if (modifiedRecord.deleteFlag) {
    if (uniqueRecord != null)
     deleteRecords.add(uniqueRecord);
    continue;
   }
   // A remote record unknown locally becomes a new RecordBean under this form, with status 9.
   if (uniqueRecord == null) {
    RecordBean record = new RecordBean();
    record.setName(modifiedRecord.name);
    record.setGeometry(modifiedRecord.geometry);
    record.setStyle(modifiedRecord.style);
    record.setShape(modifiedRecord.shape);
    record.setCreateTime(modifiedRecord.createTime);
    record.setUpdateTime(modifiedRecord.updateTime);
    record.setFid(modifiedRecord.fid);
    record.setPid(modifiedRecord.pid);
    record.setUniqueId(modifiedRecord.uniqueId);
    record.setData(modifiedRecord.data);
    record.setRemoteId(modifiedRecord.id);
    record.setUid(modifiedRecord.uid);
    record.setSize(modifiedRecord.size);
    record.setAnnotationCount(modifiedRecord.annotationCount);
    record.setParentId(form.getId());
    record.setStatus(9);
    // This second setUid runs after the one above, so a new record ends up with the local user's
    // uid rather than the remote one.
    record.setUid(DsjApp.instance.getUid());
    modifiedRecords.add(record);
   } else if (modifiedRecord.updateTime > uniqueRecord.getUpdateTime() && uniqueRecord.getStatus() != -1) {
    // records marked as deleted locally are left for the push
    uniqueRecord.setName(modifiedRecord.name);
    // Only a strictly newer remote updateTime overwrites an existing record: remote 200 over local
    // 150 is applied, while equal times of 150 are skipped. The local copy keeps its own id and
    // parentId.
    uniqueRecord.setGeometry(modifiedRecord.geometry);
    uniqueRecord.setStyle(modifiedRecord.style);
    uniqueRecord.setShape(modifiedRecord.shape);
    uniqueRecord.setCreateTime(modifiedRecord.createTime);
    uniqueRecord.setUpdateTime(modifiedRecord.updateTime);
    uniqueRecord.setFid(modifiedRecord.fid);
    uniqueRecord.setPid(modifiedRecord.pid);
    uniqueRecord.setUniqueId(modifiedRecord.uniqueId);
    uniqueRecord.setData(modifiedRecord.data);
    uniqueRecord.setRemoteId(modifiedRecord.id);
    uniqueRecord.setUid(modifiedRecord.uid);
    uniqueRecord.setSize(modifiedRecord.size);
    uniqueRecord.setAnnotationCount(modifiedRecord.annotationCount);
    // Updated records get the same status 9 as inserted ones.
    uniqueRecord.setStatus(9);
    modifiedRecords.add(uniqueRecord);
   }
  }

  // The writes run in a background transaction; this method never calls the callback itself, which
  // is reached only through ActionDispatcher2.
  BoxStore boxStore = ObjectBox.store;
  CallbackTask task = new CallbackTask(modifiedRecords,deleteRecords);
  ActionDispatcher2 finish = new ActionDispatcher2(form, responseData, callback);
  boxStore.runInTxAsync(task, finish);
 }
}
