/*
 * Screen where the user picks industries as tags, or types another one, before going to the map.
 * initData shows the loading view, fetches the industry list with a GET request and, on success,
 * fills the flow layout through MyTagAdapter. The loading view is hidden on both success and
 * failure. Tag selection goes to CallbackRouter and the go-to-map button to ViewClickDispatcher,
 * while the skip button uses a shared static listener.
 */
package com.dravator.map.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityFirstSelectIndustryBinding;
import com.dravator.map.http.api.IndustryApi;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.view.flowlayout.FlowLayout;
import com.dravator.map.view.flowlayout.TagAdapter;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.alvelin.core.base.BaseActivity;

import app.dispatch.CallbackRouter;

import java.util.HashSet;
import java.util.List;

import app.click.NavigationClickListener;

import app.ui.callbacks.ViewClickDispatcher;

public class FirstSelectIndustryActivity extends BaseActivity<ActivityFirstSelectIndustryBinding, ViewModel> {
    /**
     * Null until the industry request succeeds, and replaced on each successful load.
     */
    public MyTagAdapter tagAdapter;

    public int getLayoutId() {
        return R.layout.activity_first_select_industry;
    }

    public void initView() {
        this.binding.skipBtn.setOnClickListener(NavigationClickListener.firstSelectIndustry);
        this.binding.goMapBtn.setOnClickListener(new ViewClickDispatcher(this));
        this.binding.industryFlow.setOnSelectListener(new CallbackRouter(this));
        this.binding.otherIndustryEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The go-to-map button is shown when at least one tag is selected or the
            // other-industry text is non-empty, and hidden only when both are empty. For example,
            // no tag and the text "a" shows it, and deleting the "a" hides it again.
            public void afterTextChanged(Editable s) {
                if(((HashSet)FirstSelectIndustryActivity.this.binding.industryFlow.getSelectedList()).iterator().hasNext()) {
                    FirstSelectIndustryActivity.this.binding.goMapBtn.setVisibility(View.VISIBLE);
                } else if(TextUtils.isEmpty(s.toString())) {
                    FirstSelectIndustryActivity.this.binding.goMapBtn.setVisibility(View.GONE);
                } else {
                    FirstSelectIndustryActivity.this.binding.goMapBtn.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    public void initData() {
        this.loadingView.showLoading();
        HttpRequest request = (HttpRequest)(new GetRequest(this)).api(new IndustryApi());
        request.request(new HttpCallback<HttpData<List<IndustryBean>>>((OnHttpListener)null) {
            public void onFail(Exception e) {
                super.onFail(e);
                // Hiding the loading view on failure leaves an empty tag area, and no message is
                // shown.
                FirstSelectIndustryActivity.this.loadingView.setVisibility(View.GONE);
            }

            public void onSucceed(HttpData<List<IndustryBean>> data) {
                super.onSucceed(data);
                List list = (List)data.getData();
                // The adapter is created only here, so tags appear only after the list arrives.
                FirstSelectIndustryActivity.this.tagAdapter = FirstSelectIndustryActivity.this.new MyTagAdapter(list);
                FirstSelectIndustryActivity.this.binding.industryFlow.setAdapter(FirstSelectIndustryActivity.this.tagAdapter);
                FirstSelectIndustryActivity.this.loadingView.setVisibility(View.GONE);
            }
        });
    }

    public class MyTagAdapter extends TagAdapter {
        public MyTagAdapter(List<IndustryBean> datas) {
            super(datas);
        }

        public View getView(FlowLayout parent, int position, Object bean) {
            IndustryBean industry = (IndustryBean)bean;
            // With a null parent, layout parameters declared on the tag layout's root view are not
            // applied. Each call inflates a new TextView, and views are not reused.
            TextView view = (TextView)LayoutInflater.from(FirstSelectIndustryActivity.this).inflate(R.layout.industry_select_tag_tv_layout, null);
            view.setText(industry.getDictLabel());
            return view;
        }
    }
}
