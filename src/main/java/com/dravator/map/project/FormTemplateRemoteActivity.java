/*
 * Shows form templates fetched from a server. initData creates an empty adapter and routes row
 * clicks to FormTemplateRemoteListener. initView attaches the adapter, shows the loading view and
 * sends one GET request built from FormTemplateApi; FormTemplateLoadCallback then handles the
 * response for this activity. Each row shows a template's name and creation time, with its action
 * button visible.
 */
package com.dravator.map.project;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFormTemplateRemoteBinding;
import com.dravator.map.project.api.FormTemplateApi;
import com.dravator.map.project.bean.FormTemplateBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.alvelin.core.base.BaseActivity;

import app.dispatch.FormTemplateRemoteListener;

import java.util.ArrayList;
import java.util.List;

public class FormTemplateRemoteActivity extends BaseActivity<ActivityFormTemplateRemoteBinding, ViewModel> {


    public FormAdapter formAdapter;
    public static final int NO_INDEX = 0;

    @Override
    public void initView() {
        binding.formRvView.setLayoutManager(new LinearLayoutManager(this));
        binding.formRvView.setNestedScrollingEnabled(true);
        binding.formRvView.setAdapter(formAdapter);
        // Started before the request; FormTemplateLoadCallback hides it on both outcomes.
        loadingView.showLoading();
        // load all remote templates in a single page
        HttpRequest<GetRequest> request = new GetRequest(this);
        FormTemplateApi api = new FormTemplateApi();
        // Page 1 with a page size of 10000 means one request returns up to 10000 templates.
        api.page = "1";
        api.pageSize = "10000";
        request.api(api);
        request.request(new FormTemplateLoadCallback(this, null));
    }

    @Override
    public void initData() {
        formAdapter = new FormAdapter(new ArrayList<>());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        // Index 0 handles a tap on a row's action button, and index 1 a tap on the row itself.
        formAdapter.setOnItemChildClickListener(new FormTemplateRemoteListener(this, 0));
        formAdapter.setOnItemClickListener(new FormTemplateRemoteListener(this, 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_template_remote;
    }

    public class FormAdapter extends BaseQuickAdapter {

        public FormAdapter(List<FormTemplateBean> data) {
            // Registers action_btn for child clicks so its taps reach the child listener.
            super(R.layout.activity_form_template_remote_list_item_layout, data);
            addChildClickViewIds(R.id.action_btn);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Only the name and creation time are shown; unlike the local list, there is no
            // industry label.
            FormTemplateBean formTemplateBean = (FormTemplateBean) item;
            holder.setText(R.id.name, formTemplateBean.getName());
            holder.setText(R.id.time, TimeUtils.millis2String(formTemplateBean.getCreateTime()));
            holder.setVisible(R.id.action_btn, true);
        }
    }
}
