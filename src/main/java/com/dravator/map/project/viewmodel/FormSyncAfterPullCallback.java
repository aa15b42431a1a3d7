/*
 * Chains a record pull into a form sync. Whether the pull completes or fails,
 * RecordViewModel.syncForm runs for the same form with the caller's callback, so only the sync
 * decides what that callback finally receives.
 */
package com.dravator.map.project.viewmodel;

import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.utils.SyncDataCallback;

public class FormSyncAfterPullCallback  implements SyncDataCallback {
 public final RecordViewModel viewModel;
 public final FormBean form;
 public final SyncDataCallback callback;

 public FormSyncAfterPullCallback(RecordViewModel viewModel, FormBean form, SyncDataCallback callback){
  this.viewModel = viewModel;
  this.form = form;
  this.callback = callback;
 }

 @Override
 public void onFail() {
  viewModel.syncForm(form, callback);
 }

 @Override
 public void onComplete() {
  viewModel.syncForm(form, callback);
 }
}
