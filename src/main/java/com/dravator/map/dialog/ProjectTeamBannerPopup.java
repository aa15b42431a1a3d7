/*
 * Shows a centered onboarding carousel for team projects: a three-page BGABanner with a caption
 * below it, plus cancel, confirm and skip buttons handled by one click handler type with codes 0,
 * 1 and 2. The banner adapter is a dispatcher given the popup, and a page-change listener swaps
 * the caption from bannerTexts by page position. OnClickOkListener is the popup's single callback
 * and takes no arguments.
 */
package com.dravator.map.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupProjectTeamBannerLayoutBinding;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.popup.DispatchListener;
import app.popup.ProjectTeamBannerClickListener;

public class ProjectTeamBannerPopup extends CenterPopupView {
    //bannerImages
    public int[] bannerImages = new int[]{R.mipmap.project_team_banner_1, R.mipmap.project_team_banner_2, R.mipmap.project_team_banner_3};
    /**
     * Arrays.asList gives a fixed-size list, so captions can be replaced with set but not added or
     * removed.
     */
    public List<String> bannerTexts = Arrays.asList("团队协作  资源共享", "掌握进程  汇总成果", "邀请好友一起加入");
    public static final int DEFAULT_BANNER_INDEX = 0;
    public PopupProjectTeamBannerLayoutBinding binding;//布局ui
    public OnClickOkListener onClickOkListener;//点击确认按钮

    public interface OnClickOkListener {
        void onOkClick();
    }

    public ProjectTeamBannerPopup(@NonNull Context context) {
        super(context);

    }

    @Override
    public void onCreate() {
        //找到布局
        binding = DataBindingUtil.bind(getPopupImplView());
        //轮播图
        binding.banner.setAdapter(new DispatchListener(ProjectTeamBannerPopup.this));
        BGABanner banner = binding.banner;
        // Three model strings give three pages; the adapter set above decides how each page shows
        // its model.
        List models = Arrays.asList(
                "网络图片路径1",
                "网络图片路径2",
                "网络图片路径3");
        // One empty tip per model, so setData gets models and tips of equal length.
        List tips = Arrays.asList("", "", "");
        Objects.requireNonNull(banner);
        int itemLayoutId = cn.bingoogolapple.bgabanner.R.layout.bga_banner_item_image;
        if (models == null) {
            models = new ArrayList<>();
            tips = new ArrayList<>();
        }
        //为每个数据生成一个轮播项
        banner.setData(itemLayoutId, models, tips);
        binding.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //更新文字
                binding.bannerText.setText(bannerTexts.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //取消按钮
        binding.cancelButton.setOnClickListener(new ProjectTeamBannerClickListener(this, 0));
        //确定按钮
        binding.confirmButton.setOnClickListener(new ProjectTeamBannerClickListener(this, 1));

        //跳过按钮
        binding.skipButton.setOnClickListener(new ProjectTeamBannerClickListener(this, 2));
    }

    //弹窗布局
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_project_team_banner_layout;
    }
}
