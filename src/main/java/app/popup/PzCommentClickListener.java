package app.popup;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.SharedViewModel;
import com.dravator.map.SharedViewModel$4;
import com.dravator.map.dialog.PzCommentPopup;
import com.dravator.map.dialog.PzCommentPopup$1;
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
 * Mode 0 saves a new comment and then uploads every pending one. Any other mode calls e().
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
                // Empty comments are rejected before anything is stored.
                if (TextUtils.isEmpty(obj)) {
                    ToastUtils.a("批注不能为空");
                    return;
                }
                // Requires a current user value, whose uid, name and avatar are copied onto the
                // annotation.
                UserBean value = DsjApp.instance.getSharedViewModel().user.getValue();
                AnnotationBean annotationBean = new AnnotationBean();
                long currentTimeMillis = System.currentTimeMillis();
                annotationBean.createTime = currentTimeMillis;
                annotationBean.updateTime = currentTimeMillis;
                annotationBean.uid = value.getUid();
                annotationBean.annotation = obj;
                annotationBean.userName = value.getUsername();
                annotationBean.avatarSquare = value.getAvatarSquare();
                // The annotation refers to the target's remote id, not a local one.
                annotationBean.dataId = pzCommentPopup.target.getRemoteId();
                // The local save happens first, so the new comment is included in the pending
                // query below.
                AnnotationDao.getInstance().box.g(annotationBean);
                // The input is cleared before any network call is made.
                pzCommentPopup.binding.commentInput.setText("");
                KeyboardUtils.c(pzCommentPopup.binding.commentInput);
                SharedViewModel sharedViewModel = DsjApp.instance.getSharedViewModel();
                PzCommentPopup$1 callback = new PzCommentPopup$1(pzCommentPopup, null);
                AnnotationDao instance = AnnotationDao.getInstance();
                // annotations of the current user not yet uploaded
                List g = instance.box.i(AnnotationBean_.uid.equal(DsjApp.instance.getUid()).a(AnnotationBean_.annotationId.equal(0))).a().g();
                // If nothing is pending, no request is made.
                if (g.size() != 0) {
                    ArrayList<DataAnnotationAddApi.AnnotationData> arrayList = new ArrayList<>();
                    Iterator it = g.iterator();
                    while (it.hasNext()) {
                        AnnotationBean annotationBean2 = (AnnotationBean) it.next();
                        DataAnnotationAddApi.AnnotationData annotationData = new DataAnnotationAddApi.AnnotationData();
                        annotationData.setAnnotation(annotationBean2.annotation);
                        // The local id is sent as clientId, and g is passed to the callback along
                        // with the request.
                        annotationData.setClientId(annotationBean2.id);
                        annotationData.setDataId(annotationBean2.dataId);
                        annotationData.setUpdateTime(annotationBean2.updateTime);
                        annotationData.setCreateTime(annotationBean2.createTime);
                        arrayList.add(annotationData);
                    }
                    DataAnnotationAddApi dataAnnotationAddApi = new DataAnnotationAddApi();
                    dataAnnotationAddApi.setAnnotations(arrayList);
                    PostRequest postRequest = new PostRequest(sharedViewModel);
                    postRequest.c(dataAnnotationAddApi);
                    postRequest.m = new JsonBody(GsonUtils.e(dataAnnotationAddApi));
                    postRequest.request(new SharedViewModel$4(sharedViewModel, callback, g));
                    return;
                }
                return;
            default:
                BottomPopupView bottomPopupView = this.popup;
                int defaultValue = PzCommentPopup.DEFAULT_VALUE;
                bottomPopupView.e();
                return;
        }
    }
}
