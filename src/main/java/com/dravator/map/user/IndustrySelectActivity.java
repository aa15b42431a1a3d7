/*
 * Lets the user pick one industry from a tag flow and save it. The list comes from the shared view
 * model when it already holds entries, and from a GET otherwise. Either way, showIndustries builds
 * the adapter and preselects the user's saved industry. Selection changes and the save button are
 * handled by dispatcher objects that receive this activity.
 */
package com.dravator.map.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityUserIndustrySelectBinding;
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
import com.alvelin.core.base.BaseActivity;

import app.dispatch.CallbackRouter;
import app.ui.callbacks.ViewClickDispatcher;

import java.util.List;

public class IndustrySelectActivity extends BaseActivity<ActivityUserIndustrySelectBinding, ViewModel> {
    public static final int DEFAULT_CODE = 0;

    /**
     * Read from the shared view model in initData; while it is null, showIndustries draws nothing.
     */
    public UserBean user;

    public MyTagAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_industry_select;
    }

    @Override
    public void initStatusBar() {
        // Gives a white status bar with dark icons and keeps the content clear of it.
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        // Capping the selection at one makes the flow behave as a single choice.
        binding.industryFlow.setMaxSelectCount(1);
        // A choice other than the saved industry makes save clickable (CallbackRouter.onSelected).
        binding.industryFlow.setOnSelectListener(new CallbackRouter(this));
    }

    @Override
    public void initData() {
        //用户信息
        user = DsjApp.instance.getSharedViewModel().user.getValue();
        // 优先用本地数据
        List<IndustryBean> list = DsjApp.instance.getSharedViewModel().industries.getValue();
        // A null or empty cached list falls through to the network request.
        if (list != null && list.size() > 0) {
            showIndustries(list);
        } else {
            loadingView.showLoading();
            // The loading view is hidden in both callbacks; on failure no tags are shown.
            new GetRequest(this).api(new IndustryApi()).request(new HttpCallback<HttpData<List<IndustryBean>>>(null) {
                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onSucceed(HttpData<List<IndustryBean>> result) {
                    super.onSucceed(result);
                    List<IndustryBean> list = result.getData();
                    showIndustries(list);
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
        // The save listener is attached right away, before any remote list has arrived.
        b_6Submit();
    }

    private void b_6Submit() {
        //提交选择的行业: returned to the profile screen as the "industry" extra (ViewClickDispatcher)
        binding.saveBtn.setOnClickListener(new ViewClickDispatcher(this));
    }

    /**
     * 展示行业列表
     */
    public final void showIndustries(List<IndustryBean> list) {
        if (user != null) {
            // A new adapter is made on each call, so showing a second list replaces the tags and
            // clears any earlier selection.
            adapter = new MyTagAdapter(list);
            binding.industryFlow.setAdapter(adapter);
            String industry = user.getIndustry(); //用户已填写过【行业】字段
            // The saved value is compared with each item's dictValue, ignoring case, and the first
            // match wins. For example, a saved "IT" selects an item whose dictValue is "it". With
            // no match, nothing is preselected.
            if (!TextUtils.isEmpty(industry)) {
                for (int i = 0; i < list.size(); i++) {
                    IndustryBean item = list.get(i);
                    if (industry.equalsIgnoreCase(item.getDictValue())) {
                        adapter.setSelectedList(i); //选中对应的行
                        break;
                    }
                }
            }
        }
    }

    public class MyTagAdapter extends TagAdapter<IndustryBean> {
        public MyTagAdapter(List<IndustryBean> datas) {
            super(datas);
        }
        @Override
        public View getView(FlowLayout parent, int position, IndustryBean tag) {
            // Inflated without a parent, so the inflater does not apply the XML root's layout
            // attributes and the flow layout supplies them.
            TextView tv = (TextView) LayoutInflater.from(IndustrySelectActivity.this).inflate(R.layout.industry_select_tag_tv_layout, null);
            // The tag shows dictLabel, while preselection matches on dictValue.
            tv.setText(tag.getDictLabel());
            return tv;
        }
    }
}
