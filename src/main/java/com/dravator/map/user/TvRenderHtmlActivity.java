/*
 * Opens a page titled by the "title" extra and passes the "url" extra to TvHtmlRenderRunnable,
 * which runs on a new background thread started from initData. The title bar's left button closes
 * the screen.
 */
package com.dravator.map.user;

import androidx.lifecycle.ViewModel;

import com.dravator.map.R;
import com.dravator.map.databinding.ActivityTvRenderHtmlBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

import app.handlers.TvHtmlRenderRunnable;

import app.titlebar.TitleBarListeners;

/**
 * TV端渲染HTML
 */
public class TvRenderHtmlActivity extends BaseActivity<ActivityTvRenderHtmlBinding, ViewModel> {

    public String pageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tv_render_html;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Either extra can be null. pageUrl is kept in a public field and is also passed straight
        // to the runnable.
        pageUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        binding.titleBar.getTitleView().setText(title);
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                TitleBarListeners.bindLeftAction(this, titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.bindRightAction(this, titleBar);
            }
        });

        // A plain Thread keeps the render work off the main thread. It is not tied to this
        // activity, so finishing the screen does not stop it.
        new Thread(new TvHtmlRenderRunnable(this, pageUrl, 0)).start();
    }
}
