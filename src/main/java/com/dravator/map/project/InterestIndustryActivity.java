package com.dravator.map.project;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import app.ui.callbacks.ViewClickDispatcher;

import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityInterestIndustryBinding;
import com.dravator.map.http.api.IndustryApi;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.view.flowlayout.FlowLayout;
import com.dravator.map.view.flowlayout.TagAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.alvelin.core.base.BaseActivity;

import app.dispatch.InterestIndustryListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Screen for picking interest industries. It preselects the ones already held in the shared view
 * model and lists the user's own industry first.
 */
public class InterestIndustryActivity extends BaseActivity<ActivityInterestIndustryBinding, ViewModel> {
    public List<IndustryBean> selectedIndustries = new ArrayList<>();
    public List<IndustryBean> industries = new ArrayList<>();
    public MyTagAdapter tagAdapter;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).
                statusBarColor("#ffffff").
                fitsSystemWindows(true).
                statusBarDarkFont(true).
                init();
    }

    public class MyTagAdapter extends TagAdapter<IndustryBean> {
        public MyTagAdapter(List<IndustryBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, IndustryBean t) {
            TextView tv = (TextView) LayoutInflater.from(InterestIndustryActivity.this)
                    .inflate(R.layout.interest_industry_tag_tv_layout, null);
            // The tag label is the name followed by the count, e.g. "Mining(12)".
            tv.setText(t.getDictLabel() + "(" + t.getCount() + ")");
            return tv;
        }
    }

    @Override
    public void initView() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void b(TitleBar titleBar) {
                OnTitleBarListener.super.b(titleBar);
            }

            @Override
            public void c(TitleBar titleBar) {
                OnTitleBarListener.super.c(titleBar);
            }

            @Override
            public void a(TitleBar titleBar) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        // The shared value may be null. It is replaced by an empty list so the matching loop in
        // showIndustries can always iterate.
        selectedIndustries = DsjApp.instance.getSharedViewModel().industryOptions.getValue();
        if (selectedIndustries == null) {
            selectedIndustries = new ArrayList<>();
        }
        // This local list is separate from the field of the same name. A non-empty cached list is
        // reused, and the request only runs when the cache is null or empty.
        List<IndustryBean> industries = DsjApp.instance.getSharedViewModel().industries.getValue();
        if (industries != null && industries.size() > 0) {
            showIndustries(industries);
        } else {
            HttpRequest<GetRequest> request = new GetRequest(this);
            request.c(new IndustryApi());
            request.request(new HttpCallback<HttpData<List<IndustryBean>>>(null) {
                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                }

                @Override
                public void onSucceed(HttpData<List<IndustryBean>> data) {
                    List<IndustryBean> list = data.getData();
                    showIndustries(list);
                    // The fetched list is cached in the shared view model, so the next time the
                    // screen opens it skips the request.
                    DsjApp.instance.getSharedViewModel().industries.setValue(list);
                }
            });
        }

        binding.industryFlow.setOnTagClickListener(new InterestIndustryListener(this, 0));
        binding.industryFlow.setOnSelectListener(new InterestIndustryListener(this, 1));
        binding.submit.setOnClickListener(new ViewClickDispatcher(this));
    }

    /**
     * Nothing is shown unless user info is present, because the adapter is only set inside the
     * null check. This method reorders the passed list in place, and that list may be the shared
     * cached one.
     */
    public final void showIndustries(List<IndustryBean> industries) {
        UserBean userBean = DsjApp.instance.getSharedViewModel().user.getValue();
        if (userBean != null) {
            String value = userBean.getIndustry();
            if (!TextUtils.isEmpty(value)) {
                for (int i = 0; i < industries.size(); i++) {
                    if (industries.get(i).getDictValue().equalsIgnoreCase(value)) {
                        // This is a swap, not a move. For example, [A,B,C,D] with the user's
                        // industry C becomes [C,B,A,D].
                        Collections.swap(industries, i, 0);
                        break;
                    }
                }
            }
            // The adapter is built after the swap, so the checked positions below refer to the
            // reordered list.
            tagAdapter = new MyTagAdapter(industries);
            binding.industryFlow.setAdapter(tagAdapter);
            Set<Integer> set = new HashSet<>();

            // Items are matched by dictValue, ignoring case, rather than by object identity,
            // because the selected beans come from a separate list. The set keeps each position at
            // most once.
            for (int i = 0; i < industries.size(); i++) {
                for (IndustryBean selected : selectedIndustries) {
                    if (industries.get(i).getDictValue().equalsIgnoreCase(selected.getDictValue())) {
                        set.add(i);
                        break;
                    }
                }
            }

            // mark the already chosen industries as checked and refresh the layout
            tagAdapter.checkedPositions.clear();
            tagAdapter.checkedPositions.addAll(set);
            // The listener is notified only when one is registered. Without this call the layout
            // would not show the new checked state.
            TagAdapter.OnDataChangedListener listener = tagAdapter.onDataChangedListener;
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_industry;
    }
}
