/*
 * Handles a server reply for the annotation popup by reloading the popup's list from the local box
 * on both success and failure. The response body itself is never read.
 */
package com.dravator.map.dialog;

import androidx.annotation.NonNull;

import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class AnnotationRefreshCallback extends HttpCallback<HttpData> {
  public final PzCommentPopup popup;

  public AnnotationRefreshCallback(PzCommentPopup popup, OnHttpListener listener) {
    super(listener);
    this.popup = popup;
  }

  @Override
  public void onSucceed(HttpData data) {
    super.onSucceed(data);
    popup.loadAnnotations();
  }

  @Override
  public void onFail(@NonNull Exception e) {
    super.onFail(e);
    popup.loadAnnotations();
  }
}
