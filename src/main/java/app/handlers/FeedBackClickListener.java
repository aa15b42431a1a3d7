/*
 * Click handler for the feedback screen: kind 0 finishes the activity, and any other kind
 * validates the form and posts it as JSON through FeedbackApi.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.bean.ImageBean;
import com.dravator.map.user.FeedBackActivity;
import com.dravator.map.user.SubmitFeedBackCallback;
import com.dravator.map.user.api.FeedbackApi;
import com.hjq.http.body.JsonBody;
import com.hjq.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public final class FeedBackClickListener implements View.OnClickListener {

    public final FeedBackActivity activity;
    public final int kind;

    public FeedBackClickListener(FeedBackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            FeedBackActivity host = activity;
            int dp = FeedBackActivity.initialTag;
            host.finish();
        } else {
            FeedBackActivity host = activity;
            String str = host.contentEdit.getText().toString();
            String contact = host.contactEdit.getText().toString();
            // Image beans come from the adapter held by the activity's result callback; a null
            // list is replaced by an empty one, so the loop below needs no check.
            List<ImageBean> images = host.resultCallback.adapterRef.get().images;
            if (images == null) {
                images = new ArrayList<>();
            }
            ArrayList<String> imageUrls = new ArrayList<>();

            // Empty content shows a toast saying the content is required and sends nothing;
            // contact is optional.
            if (TextUtils.isEmpty(str)) {
                ToastUtils.showShort("反馈内容必填");
            } else {
                if (TextUtils.isEmpty(contact)) {
                    contact = "";
                }
                // Only each image's URL is sent, in adapter order; with no images the list goes
                // out empty.
                for (ImageBean bean : images) {
                    imageUrls.add(bean.getImageUrl());
                }

                FeedbackApi api = new FeedbackApi();
                FeedbackApi.RequestParam param = new FeedbackApi.RequestParam();
                param.content = str;
                // The source field is set to the string "0" on every submission from this screen.
                param.source = "0";
                param.contact = contact;
                param.images = imageUrls;

                PostRequest request = new PostRequest(host);
                request.api(api);
                // GsonUtils serialises the whole RequestParam into the JSON body.
                JsonBody body = new JsonBody(GsonUtils.toJson(param));
                request.body(body);
                // The response is handled by SubmitFeedBackCallback.
                request.request(new SubmitFeedBackCallback(host, null));
            }
        }
    }
}
