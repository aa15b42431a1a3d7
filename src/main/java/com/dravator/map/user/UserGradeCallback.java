/*
 * Fills the user level screen from the grade response. For each grade it builds one banner page
 * and one indicator page, works out how much growth value is still needed, and finds the page for
 * the user's current grade; it then binds both view pagers and opens them at that page. It writes
 * the activity's fragment lists, adapters and binding directly, and it reads the current grade and
 * growth value for the pages from the activity's cached user, so that user must be set before the
 * response arrives. On failure it only hides the loading view and toasts the error message.
 */
package com.dravator.map.user;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.databinding.ActivityUserLevelBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.adapter.UserLevelVpAdapter;
import com.dravator.map.user.adapter.UserLevelVpIndicatorAdapter;
import com.dravator.map.user.api.GradeApi;
import com.dravator.map.user.bean.GradeBean;
import com.dravator.map.user.ui.UserLevelBannerFragment;
import com.dravator.map.user.ui.UserLevelVpIndicatorFragment;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

import text.TextFormatter;

/**
 * Handles the grade response. One banner and one indicator fragment are added per grade in the
 * same order, so both pagers share positions.
 */
public class UserGradeCallback extends HttpCallback<HttpData<GradeApi.Response>> {

    public final UserLevelActivity activity;

    public UserGradeCallback(UserLevelActivity activity, OnHttpListener listener) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);

        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showShort("" + e.getMessage());
    }

    @Override
    public void onSucceed(HttpData<GradeApi.Response> result) {
        super.onSucceed(result);

        // The loading view is hidden before the null check, so it goes away even when there is no
        // grade list.
        activity.loadingView.setVisibility(View.GONE);

        // Clearing first means a repeated success replaces the pages instead of appending to them.
        activity.bannerFragments.clear();
        activity.indicatorFragments.clear();

        //等级列表
        List<GradeBean> gradeBeanList = result.getData().getGrade();
        // A null grade list leaves both fragment lists empty and the pagers are not rebound here.
        if (gradeBeanList != null) {

            // Stays 0 until a grade's range exceeds the growth value; for ranges [0, 100, 300] and
            // growth 150, only 300 qualifies, which gives 150.
            int needMoreIntegral = 0;
            // The remark uses this response's growth value, while the fragments get the cached
            // user's value.
            int userGrowthValue = result.getData().getGrowthValue();
            // The page to open at; it stays 0 when no grade name matches the current grade.
            int index = 0;

            //Banner适配
            for (int s = 0; s < gradeBeanList.size(); s++) {
                GradeBean gradeBean = gradeBeanList.get(s);

                activity.bannerFragments.add(new UserLevelBannerFragment(gradeBean, activity.user.getCurrentGrade(), activity.user.getGrowthValue()));
                activity.indicatorFragments.add(new UserLevelVpIndicatorFragment(gradeBean, activity.user.getCurrentGrade()));

                //获取还需要多少点解锁新等级
                if (userGrowthValue < gradeBean.getGradeRange()) {
                    // Once set, the value is positive, so only the first qualifying grade in list
                    // order counts, and the list's order decides which threshold is shown.
                    if (needMoreIntegral <= 0) {
                        needMoreIntegral = gradeBean.getGradeRange() - userGrowthValue;
                    }
                }

                //从用户当前的等级，自动切换到指定的图片
                if (gradeBean.getName().equalsIgnoreCase(activity.user.getCurrentGrade().getName())) {
                    // The name match ignores case, and if several grades match, the last one wins.
                    index = s;
                }
            }

            ((ActivityUserLevelBinding) activity.binding).userIntegral.setText("成长值"+userGrowthValue);
            // Without a next grade the remark is not set and keeps whatever text it had.
            if (activity.user.getNextGrade() != null) {
                ((ActivityUserLevelBinding) activity.binding).userIntegralRemark.setText(TextFormatter.concat("还需", needMoreIntegral, "点成长值可解锁").append(activity.user.getNextGrade().getName()).toString());
            }

            //Banner适配器
            activity.vpAdapter = new UserLevelVpAdapter(activity.getSupportFragmentManager(), activity.bannerFragments);
            ((ActivityUserLevelBinding) activity.binding).userLevelVp.setAdapter(activity.vpAdapter);
            ((ActivityUserLevelBinding) activity.binding).userLevelVp.setOffscreenPageLimit(3);
            ((ActivityUserLevelBinding) activity.binding).userLevelVp.setCurrentItem(index);

            //指示器适配器
            activity.indicatorAdapter = new UserLevelVpIndicatorAdapter(activity.getSupportFragmentManager(), activity.indicatorFragments);
            ((ActivityUserLevelBinding) activity.binding).vpIndicator.setAdapter(activity.indicatorAdapter);
            ((ActivityUserLevelBinding) activity.binding).vpIndicator.setOffscreenPageLimit(3);
            ((ActivityUserLevelBinding) activity.binding).vpIndicator.setCurrentItem(index);
        }
    }
}
