/*
 * Handles clicks on the remote form preview screen, choosing the action by kind. Kind 0 confirms
 * downloading the form to the local form library, with the answer going to a CallbackRouter. Kind
 * 1 posts a collect or cancel-collect request, depending on whether the form is already collected.
 * Kind 2 fills in the standard type label and shows the activity's popup window under the clicked
 * view. Any other kind dismisses that popup window.
 */
package app.dispatch;

import android.view.View;

import com.dravator.map.project.RemoteFormPreviewActivity;
import com.dravator.map.project.FormCollectionCancelCallback;
import com.dravator.map.project.FormCollectionPostCallback;
import com.dravator.map.project.api.FormCollectionCancelApi;
import com.dravator.map.project.api.PostFormCollectionApi;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;

public final class RemoteFormPreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final RemoteFormPreviewActivity activity;

    public RemoteFormPreviewClickListener(RemoteFormPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RemoteFormPreviewActivity activity;
        switch (this.kind) {
            case 0:
                activity = this.activity;
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.popupInfo.isDestroyOnDismiss = true;
                builder.asConfirm("提醒", "确定要下载到本地表单库吗？", new CallbackRouter(activity)).show();
                break;
            case 1:
                activity = this.activity;
                // resultChanged is set before the request is sent, whatever its outcome.
                activity.resultChanged = true;
                // A form that is already collected gets a cancel request, and one that is not gets
                // a collect request. Both are sent with the form's id, and their callbacks receive
                // the activity.
                if (activity.form.isCollected()) {
                    PostRequest request = new PostRequest(activity);
                    FormCollectionCancelApi api = new FormCollectionCancelApi();
                    api.setId(activity.form.getId());
                    request.api(api);
                    request.request(new FormCollectionCancelCallback(activity, null));
                } else {
                    PostRequest request = new PostRequest(activity);
                    PostFormCollectionApi api = new PostFormCollectionApi();
                    api.setId(activity.form.getId());
                    request.api(api);
                    request.request(new FormCollectionPostCallback(activity, null));
                }
                break;
            case 2:
                activity = this.activity;
                // With no specification, typeView keeps its previous text. A standard type of "0",
                // compared ignoring case, gives the national standard label. Any other value,
                // including null, gives the industry standard label.
                if (activity.form.getSpecification() != null) {
                    if ("0".equalsIgnoreCase(activity.form.getSpecification().getStandardType())) {
                        activity.typeView.setText("国家标准");
                    } else {
                        activity.typeView.setText("行业标准");
                    }
                }

                // The popup window is anchored below the view that was clicked.
                activity.popupWindow.showAsDropDown(v);
                break;
            default:
                this.activity.popupWindow.dismiss();
        }
    }
}
