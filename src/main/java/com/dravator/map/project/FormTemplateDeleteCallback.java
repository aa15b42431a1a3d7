/*
 * Handles the server reply to deleting a remote form template on FormTemplateRemoteActivity. Both
 * outcomes toast and hide the loading view. Success also removes the template from the list
 * adapter and shows the empty layout once no rows remain.
 */
package com.dravator.map.project;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.map.R;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.FormTemplateBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

    public class FormTemplateDeleteCallback extends HttpCallback<HttpData> {

        public final FormTemplateRemoteActivity activity;

        public final FormTemplateBean bean;

        public FormTemplateDeleteCallback(final FormTemplateRemoteActivity activity,
                                            OnHttpListener onHttpListener, final FormTemplateBean formTemplateBean) {
            super(null);
            this.activity = activity;
            this.bean = formTemplateBean;
        }

        public void onFail(Exception exception) {
            super.onFail(exception);
            ToastUtils.showShort("删除失败");
            activity.loadingView.setVisibility(View.GONE);
        }

        public void onSucceed(HttpData httpData) {
            super.onSucceed(httpData);
            ToastUtils.showShort("删除成功");
            BaseQuickAdapter formAdapter = activity.formAdapter;
            // The template is matched against the adapter's rows, so bean must be the row's own
            // object or equal to it.
            formAdapter.remove(this.bean);
            // Checked after the removal, so deleting the only remaining template leaves size 0 and
            // shows the empty layout.
            if (formAdapter.getData().size() == 0) {
                formAdapter.setEmptyView(R.layout.common_empty_layout);
            }
            activity.loadingView.setVisibility(View.GONE);
        }
    }
