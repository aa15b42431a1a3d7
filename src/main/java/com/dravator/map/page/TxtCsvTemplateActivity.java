/*
 * Shows a fixed explanation of the txt and csv import templates; its only behaviour is the back
 * arrow in the title bar, which closes the screen.
 */
package com.dravator.map.page;

import androidx.lifecycle.ViewModel;

import com.dravator.map.R;
import com.dravator.map.databinding.ActivityTetCsvTemplateBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

/**
 * txt&csv 模板文件说明界面
 */
public class TxtCsvTemplateActivity extends BaseActivity<ActivityTetCsvTemplateBinding, ViewModel> {
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            // Right and title clicks fall through to the listener's default handling.
            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                OnTitleBarListener.super.onTitleClick(titleBar);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tet_csv_template;
    }
}
