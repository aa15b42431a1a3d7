/*
 * Ends a template upload for the template list screen: only a toast and the list screen's loading
 * view change, and the list itself is left as it was.
 */
package com.dravator.map.project;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

    /**
     * Callback for a template upload. Failure and success each show a toast and hide loadingView.
     */
    public class FormTemplateUploadCallback extends HttpCallback<HttpData> {

        public final FormTemplateListActivity activity;

        public FormTemplateUploadCallback(final FormTemplateListActivity activity,
                                          OnHttpListener onHttpListener) {
            // onHttpListener is not forwarded; the superclass gets null instead.
            super(null);
            this.activity = activity;
        }

        /**
         * A fixed message is shown, not the exception's own text.
         */
        public void onFail(Exception exception) {
            super.onFail(exception);
            ToastUtils.showShort("上传失败");
            activity.loadingView.setVisibility(View.GONE);
        }

        public void onSucceed(HttpData httpData) {
            super.onSucceed(httpData);
            ToastUtils.showShort("上传成功");
            activity.loadingView.setVisibility(View.GONE);
        }
    }
