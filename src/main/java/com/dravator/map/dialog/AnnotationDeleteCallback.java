/*
 * Handles the server reply to deleting one annotation shown in a PzCommentPopup. On success it
 * hides the popup's state view, removes the annotation from the local box and reloads the list. On
 * failure it only hides the state view, so the local row stays and the list is not reloaded.
 */
package com.dravator.map.dialog;

import android.view.View;
import androidx.annotation.NonNull;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.AnnotationBean;
import com.dravator.map.project.dao.AnnotationDao;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class AnnotationDeleteCallback extends HttpCallback<HttpData> {
  public final PzCommentPopup popup;
  public final AnnotationBean annotation;

  public AnnotationDeleteCallback(PzCommentPopup popup, OnHttpListener listener, AnnotationBean annotation) {
    super(listener);
    this.popup = popup;
    this.annotation = annotation;
  }

  @Override
  public void onSucceed(HttpData data) {
    super.onSucceed(data);
    popup.stateView.setVisibility(View.GONE);
    // The local row is removed only after the server call succeeds, so a failed delete leaves the
    // cache unchanged.
    AnnotationDao.getInstance().box.remove(annotation);
    popup.loadAnnotations();
  }

  @Override
  public void onFail(@NonNull Exception e) {
    super.onFail(e);
    popup.stateView.setVisibility(View.GONE);
  }
}
