/*
 * Adds a comment to a record and pushes the user's pending comments to the server. Posting builds
 * an AnnotationBean from the text, the current user's profile and the record's remote id, and
 * stores it locally through AnnotationDao. It then clears and hides the input, finds every
 * annotation of this user whose annotationId is still 0, and sends them all in one
 * DataAnnotationAddApi request. AnnotationUploadCallback receives the shared view model, a refresh
 * callback bound to the popup, and the same list of pending beans that was sent.
 */
package app.popup;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.SharedViewModel;
import com.dravator.map.AnnotationUploadCallback;
import com.dravator.map.dialog.PzCommentPopup;
import com.dravator.map.dialog.AnnotationRefreshCallback;
import com.dravator.map.project.api.DataAnnotationAddApi;
import com.dravator.map.project.bean.AnnotationBean;
import com.dravator.map.project.bean.AnnotationBean_;
import com.dravator.map.project.dao.AnnotationDao;
import com.dravator.map.user.bean.UserBean;
import com.hjq.http.body.JsonBody;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Mode 0 saves a new comment and then uploads every pending one. Any other mode calls dismiss().
 */
public final class PzCommentClickListener implements View.OnClickListener {
    public final int mode;
    public final PzCommentPopup popup;

    public PzCommentClickListener(PzCommentPopup pzCommentPopup, int i) {
        this.mode = i;
        this.popup = pzCommentPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PzCommentPopup pzCommentPopup = this.popup;
                String obj = pzCommentPopup.binding.commentInput.getText().toString();
                // An empty comment returns here with a toast, before anything is stored or sent.
                if (TextUtils.isEmpty(obj)) {
                    ToastUtils.showShort("批注不能为空");
                    return;
                }
                UserBean value = DsjApp.instance.getSharedViewModel().user.getValue();
                AnnotationBean annotationBean = new AnnotationBean();
                // createTime and updateTime share one value, so a new comment starts out
                // unmodified.
                long currentTimeMillis = System.currentTimeMillis();
                annotationBean.createTime = currentTimeMillis;
                annotationBean.updateTime = currentTimeMillis;
                annotationBean.uid = value.getUid();
                annotationBean.annotation = obj;
                annotationBean.userName = value.getUsername();
                annotationBean.avatarSquare = value.getAvatarSquare();
                // dataId links the comment to the record through its remote id, not its local one.
                annotationBean.dataId = pzCommentPopup.record.getRemoteId();
                // put() must come before the pending query below, so that the new comment, now
                // holding its local id, is part of the batch.
                AnnotationDao.getInstance().box.put(annotationBean);
                // The input is cleared once the comment is stored locally, whether or not the
                // upload later succeeds.
                pzCommentPopup.binding.commentInput.setText("");
                KeyboardUtils.hideSoftInput(pzCommentPopup.binding.commentInput);
                SharedViewModel sharedViewModel = DsjApp.instance.getSharedViewModel();
                AnnotationRefreshCallback callback = new AnnotationRefreshCallback(pzCommentPopup, null);
                AnnotationDao instance = AnnotationDao.getInstance();
                // annotations of the current user not yet uploaded
                List g = instance.box.query(AnnotationBean_.uid.equal(DsjApp.instance.getUid()).and(AnnotationBean_.annotationId.equal(0))).build().find();
                // With nothing pending the method ends without a request, and the popup stays open
                // on both paths.
                if (g.size() != 0) {
                    ArrayList<DataAnnotationAddApi.AnnotationData> arrayList = new ArrayList<>();
                    Iterator it = g.iterator();
                    while (it.hasNext()) {
                        AnnotationBean annotationBean2 = (AnnotationBean) it.next();
                        DataAnnotationAddApi.AnnotationData annotationData = new DataAnnotationAddApi.AnnotationData();
                        annotationData.setAnnotation(annotationBean2.annotation);
                        // clientId is the local id that the box assigned on put().
                        annotationData.setClientId(annotationBean2.id);
                        annotationData.setDataId(annotationBean2.dataId);
                        annotationData.setUpdateTime(annotationBean2.updateTime);
                        annotationData.setCreateTime(annotationBean2.createTime);
                        arrayList.add(annotationData);
                    }
                    DataAnnotationAddApi dataAnnotationAddApi = new DataAnnotationAddApi();
                    dataAnnotationAddApi.setAnnotations(arrayList);
                    PostRequest postRequest = new PostRequest(sharedViewModel);
                    postRequest.api(dataAnnotationAddApi);
                    // The body is the whole DataAnnotationAddApi serialized with Gson, so the
                    // annotations list is sent as JSON.
                    postRequest.body(new JsonBody(GsonUtils.toJson(dataAnnotationAddApi)));
                    // g is handed to the callback unchanged, so it holds exactly the beans whose
                    // data was sent.
                    postRequest.request(new AnnotationUploadCallback(sharedViewModel, callback, g));
                    return;
                }
                return;
            default:
                BottomPopupView bottomPopupView = this.popup;
                int defaultValue = PzCommentPopup.DEFAULT_VALUE;
                bottomPopupView.dismiss();
                return;
        }
    }
}
