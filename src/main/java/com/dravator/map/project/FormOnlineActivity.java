package com.dravator.map.project;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityFormOnlineBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.FocusIndustryApi;
import com.dravator.map.project.ui.FormIndustryFragment;
import com.dravator.map.view.ViewMaterialFragmentPagerAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.alvelin.core.base.BaseActivity;

import app.dispatch2.SwitchObserver;
import app.ui.callbacks.ViewClickDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The standard form library: one tab per interest industry, after a fixed starred tab. The tabs
 * follow the shared interest list (SwitchObserver rebuilds them), which is loaded from the server
 * when nothing is cached; the settings button opens the interest picker.
 */
public class FormOnlineActivity extends BaseActivity<ActivityFormOnlineBinding, ViewModel> {

    public static final int DEFAULT_CODE = 0;

    /**
     * industries, titles and fragments share one order: index i is the same tab in all three.
     */
    public List<IndustryBean> industries = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public ViewMaterialFragmentPagerAdapter pagerAdapter;

    @Override
    public void initView() {
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initData() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        binding.interestIndustrySelect.setOnClickListener(new ViewClickDispatcher(this));
        DsjApp.instance.getSharedViewModel().industryOptions.observe(this, new SwitchObserver(this));
        if (DsjApp.instance.getSharedViewModel().industryOptions.getValue() == null) {
            new GetRequest(this).api(new FocusIndustryApi()).request(new HttpCallback<HttpData<List<IndustryBean>>>(null) {
                @Override
                public void onSucceed(HttpData<List<IndustryBean>> result) {
                    List<IndustryBean> list = result.getData();
                    DsjApp.instance.getSharedViewModel().industryOptions.setValue(list != null ? list : new ArrayList<>());
                }
            });
        }
    }

    /**
     * Reloads the tab of the industry whose dictValue is given ("-1" is the starred tab), so a
     * collect or uncollect made in one list shows in the other. Tabs not built yet are skipped.
     */
    public final void selectIndustry(String dictValue) {
        for (int i = 0; i < industries.size() && i < fragments.size(); i++) {
            if (industries.get(i).getDictValue().equalsIgnoreCase(dictValue)) {
                FormIndustryFragment fragment = (FormIndustryFragment) fragments.get(i);
                if (fragment.adapter != null) {
                    fragment.page = 1;
                    fragment.loadForms();
                }
                return;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_online;
    }
}
