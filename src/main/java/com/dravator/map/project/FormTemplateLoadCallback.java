/*
 * Fills FormTemplateRemoteActivity's template list from the server reply. The loading view is
 * hidden on both outcomes. A non-null payload replaces the adapter's rows with its inner list, and
 * the empty layout is shown when that list is empty.
 */
package com.dravator.map.project;

import android.view.View;

import com.dravator.map.R;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.FormTemplateApi;
import com.dravator.map.project.bean.FormTemplateBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

    public class FormTemplateLoadCallback extends HttpCallback<HttpData<FormTemplateApi.Response>> {

        public final FormTemplateRemoteActivity activity;

        public FormTemplateLoadCallback(final FormTemplateRemoteActivity activity,
                                            OnHttpListener onHttpListener) {
            super(null);
            this.activity = activity;
        }

        public void onFail(Exception exception) {
            super.onFail(exception);
            activity.loadingView.setVisibility(View.GONE);
        }

        public void onSucceed(HttpData httpData) {
            activity.loadingView.setVisibility(View.GONE);
            if (httpData.getData() != null) {
                // There are two levels of data: the HttpData's payload is a Response, and the
                // Response's own getData returns the template list.
                List<FormTemplateBean> data = ((FormTemplateApi.Response) httpData.getData()).getData();
                activity.formAdapter.setList(data);
                // When the list is empty, setList has already cleared the rows, so the empty
                // layout takes their place.
                if (data.size() == 0) {
                    activity.formAdapter.setEmptyView(R.layout.common_empty_layout);
                }
            }
        }
    }
