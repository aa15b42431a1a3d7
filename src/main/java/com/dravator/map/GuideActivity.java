/*
 * Guide screen activity. In onCreate it inflates the layout and sets dark status bar text through
 * ImmersionBar. It then fills a BGABanner with three local images, using a 1080x1920 size hint and
 * center crop, and hands the enter view and a UiCallback to the banner.
 */
package com.dravator.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.callback.UiCallback;

/**
 * <pre>
 *     desc   : 导航页
 * </pre>
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * Assigned from the inflated layout in onCreate, so it is null before then.
     */
    public BGABanner bannerView;
    public static final int startIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById, which searches the view tree inflated here.
        setContentView(R.layout.activity_guide);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
                .init();


        // Shows three local guide images; tapping the enter view opens the login or the main screen.
        bannerView = (BGABanner) findViewById(R.id.banner_guide_content);
        // 设置数据源
        bannerView.setData(new BGALocalImageSize(1080, 1920, 320.0F, 640.0F),
                ImageView.ScaleType.CENTER_CROP,
                R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3);
        // 点击进入按钮
        bannerView.setEnterSkipViewIdAndDelegate(R.id.enter, 0, new UiCallback(this));
    }
}
