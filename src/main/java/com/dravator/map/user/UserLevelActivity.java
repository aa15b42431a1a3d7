/*
 * Shows the current user's growth level. The header is filled from the UserBean cached in the
 * app's shared view model. Two GET requests load the growth task list through GrowthListCallback
 * and the grade details through UserGradeCallback, and each callback receives this activity. Two
 * ViewPagers, the level banner and its indicator, are linked so that selecting a page in either
 * one moves the other. A refresh of the user info is also started, but the header here uses the
 * snapshot taken in initView.
 */
package com.dravator.map.user;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityUserLevelBinding;
import com.dravator.map.user.adapter.UserLevelVpAdapter;
import com.dravator.map.user.adapter.UserLevelVpIndicatorAdapter;
import com.dravator.map.user.api.GradeApi;
import com.dravator.map.user.api.GrowthApi;
import com.dravator.map.user.bean.GrowthBean;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.user.ui.UserLevelBannerFragment;
import com.dravator.map.user.ui.UserLevelVpIndicatorFragment;
import com.github.nukc.stateview.StateView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import app.click.NavigationClickListener;

import app.handlers.UserLevelClickListener;

import text.TextBuilder;
import text.TextFormatter;

public class UserLevelActivity extends BaseActivity<ActivityUserLevelBinding, ViewModel> {

    public UserBean user;

    public String[] levelNames;
    /**
     * Thirteen background colours as hex strings, kept alongside levelNames from
     * R.array.user_level.
     */
    public String[] levelColors = new String[]{"#FFFFB0", "#E1E373", "#FFC966", "#E4EEB1","#A3D6FF", "#CFB0DE",
            "#F7CF8A","#F2F0ED",  "#DCAE8A", "#CCEDE3", "#B5D4C4", "#91B8BF", "#E6C8FF"};

    /**
     * Loading and empty-state overlay placed over the growth RecyclerView.
     */
    public StateView stateView;

    public IntegralAdapter integralAdapter;

    public UserLevelVpAdapter vpAdapter;
    /**
     * bannerFragments and indicatorFragments are created empty in initView, and nothing in this
     * class adds to them.
     */
    public List<UserLevelBannerFragment> bannerFragments;

    public UserLevelVpIndicatorAdapter indicatorAdapter;
    public List<UserLevelVpIndicatorFragment> indicatorFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_level;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).fitsSystemWindows(false).autoDarkModeEnable(true).init();
    }

    @Override
    public void initView() {
        levelNames = getResources().getStringArray(R.array.user_level);

        // Snapshot of the LiveData value at this moment. It may be null, which initData checks,
        // and a later update from loadUserInfo does not change this field.
        user = DsjApp.instance.getSharedViewModel().user.getValue();

        binding.backBtn.setOnClickListener(new UserLevelClickListener(this, 0));

        // Starts empty; rows appear only when a list is later given to the adapter.
        integralAdapter = new IntegralAdapter(new ArrayList<>());
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.rv.setAdapter(integralAdapter);

        // stateView wraps the growth list and only GrowthListCallback hides it. loadingView
        // belongs to the grade request and only UserGradeCallback hides it.
        stateView = StateView.inject(binding.rv);
        bannerFragments = new ArrayList<>();
        indicatorFragments = new ArrayList<>();
        // Shown before the request starts, so the list area shows loading instead of an empty
        // list.
        stateView.showLoading();

        //获取成长值列表
        HttpRequest<GetRequest> request = new GetRequest(this);
        request.api(new GrowthApi());
        request.request(new GrowthListCallback(this, null));

        //查询用户等级信息
        loadingView.showLoading();
        GetRequest getRequest = new GetRequest(this);
        getRequest.api(new GradeApi());
        getRequest.request(new UserGradeCallback(this, null));

        // Refreshes the shared user LiveData; nothing in this class observes it.
        DsjApp.instance.getSharedViewModel().loadUserInfo();
    }

    @Override
    public void initData() {
        if (user != null) {
            // An empty avatar URL leaves the layout's own image. Otherwise both the placeholder
            // and the error image fall back to default_avatar.
            if (!TextUtils.isEmpty(user.getAvatarSquare())) {
                ImageOptions options = ImageLoader.ofUrl(user.getAvatarSquare());
                options.placeholderRes = R.mipmap.default_avatar;
                options.errorRes = R.mipmap.default_avatar;
                options.loadIntoActivity(this, binding.userAvatar);
            }

            if (user.getCurrentGrade() != null) {
                // Growth text appears only when the user has a current grade, and the remark only
                // when a next grade also exists.
                binding.userIntegral.setText(TextBuilder.start("成长值").append(user.getGrowthValue()).toString());
                if (user.getNextGrade() != null) {
                    // Points still needed are the next grade's range minus current growth. For
                    // example, range 500 and growth 320 give 180, shown as "还需180点成长值可解锁" followed
                    // by the next grade's name.
                    int tipValue = user.getNextGrade().getGradeRange() - user.getGrowthValue();
                    binding.userIntegralRemark.setText(TextFormatter.concat("还需", tipValue, "点成长值可解锁").append(user.getNextGrade().getName()).toString());
                }
            }
        }

        binding.growthRecordBtn.setOnClickListener(NavigationClickListener.growthRecord);
        binding.tipsBtn.setOnClickListener(new UserLevelClickListener(this, 1));

        // Each pager copies the other's selected index, keeping the banner and the indicator on
        // the same level.
        binding.vpIndicator.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                binding.userLevelVp.setCurrentItem(position);
            }
        });

        binding.userLevelVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                binding.vpIndicator.setCurrentItem(position);
            }
        });
    }

    /**
     * Binds one GrowthBean per row of the growth list: the source as title, the remark as
     * description, the image as icon, and the status picking the badge.
     */
    public class IntegralAdapter extends BaseQuickAdapter<GrowthBean, BaseViewHolder> {

        public IntegralAdapter(List<GrowthBean> growthBeanList) {
            super(R.layout.activity_user_level_growth_item_layout, growthBeanList);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, GrowthBean item) {
            holder.setText(R.id.name, item.getSource());
            holder.setText(R.id.desc, item.getRemark());

            ImageView imageView = holder.getView(R.id.icon);
            ImageLoader.ofUrl(item.getImage()).loadIntoContext(getContext(), imageView);

            // Status 0 shows the status image, 1 shows the status text and -1 hides both. Any
            // other value changes neither, so the row keeps whatever visibility its reused holder
            // last had.
            if (item.getStatus() == 0) {
                holder.setVisible(R.id.status_iv, true);
                holder.setVisible(R.id.status_tv, false);
            } else if (item.getStatus() == 1) {
                holder.setVisible(R.id.status_iv, false);
                holder.setVisible(R.id.status_tv, true);
            } else if (item.getStatus() == -1){
                holder.setVisible(R.id.status_iv, false);
                holder.setVisible(R.id.status_tv, false);
            }
        }
    }


}
