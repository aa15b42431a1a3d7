package com.dravator.map.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.R;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.user.ui.UserLevelBannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Grades, growth and the grade gift (job A11): the first grade's gift is claimed; its cloud space is added to the profile. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest extends AccountTestBase {

    @Test
    public void reachedGradesGiftIsClaimedAndGrowthIsListed() throws Exception {
        UserBean user = signIn("13800138012");
        ActivityController<UserLevelActivity> controller = Robolectric.buildActivity(UserLevelActivity.class).setup();
        UserLevelActivity activity = controller.get();
        waitUntil(() -> !activity.bannerFragments.isEmpty() && activity.bannerFragments.get(1).binding != null
                && !activity.integralAdapter.getData().isEmpty());
        UserLevelBannerFragment reached = activity.bannerFragments.get(0);
        assertEquals(user.getCurrentGrade().getName(), reached.grade.getName());
        // the next grade is not reached yet: nothing to claim there
        assertEquals("待解锁", activity.bannerFragments.get(1).binding.giftNameText.getText().toString());
        // today's sign-in is a growth task done (0: the check), the others are still to do (1: "去完成")
        assertEquals(0, activity.integralAdapter.getData().get(0).getStatus());
        assertEquals(1, activity.integralAdapter.getData().get(1).getStatus());
        // the rows are drawn with each task's icon from the server
        activity.binding.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        activity.binding.rv.layout(0, 0, 1080, 1800);
        assertEquals(View.VISIBLE, activity.binding.rv.getChildAt(0).findViewById(R.id.status_iv).getVisibility());

        assertEquals(View.VISIBLE, reached.binding.claimButton.getVisibility());
        reached.binding.claimButton.performClick();

        waitUntil(() -> "已领取".contentEquals(reached.binding.claimButton.getText()));
        // the gift is cloud space: the refreshed profile has more of it
        waitUntil(() -> GsonUtils.fromJson(SPUtils.getInstance().getString("user_data_v2"), UserBean.class).getSpace() > user.getSpace());

        activity.binding.growthRecordBtn.performClick();
        Intent records = nextStarted();
        assertEquals(GrowthRecordActivity.class.getName(), records.getComponent().getClassName());
        ActivityController<GrowthRecordActivity> list = Robolectric.buildActivity(GrowthRecordActivity.class, records).setup();
        waitUntil(() -> list.get().adapter.getData().size() == 1);
        assertEquals("每日登录", list.get().adapter.getData().get(0).getSource());
        list.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void topGradeUserSeesTheGradeScreen() throws Exception {
        UserBean user = signIn("13800138013");
        // at the top grade there is no next grade
        user.setNextGrade(null);
        ActivityController<UserLevelActivity> controller = Robolectric.buildActivity(UserLevelActivity.class).setup();
        UserLevelActivity activity = controller.get();
        waitUntil(() -> !activity.bannerFragments.isEmpty());
        assertEquals("成长值" + user.getGrowthValue(), activity.binding.userIntegral.getText().toString());
        assertEquals(user.getCurrentGrade().getName(),
                activity.bannerFragments.get(activity.binding.userLevelVp.getCurrentItem()).grade.getName());
        controller.pause().stop().destroy();
    }

    @Test
    public void gradePagesComeBackWhenTheScreenIsRecreated() throws Exception {
        UserBean user = signIn("13800138014");
        ActivityController<UserLevelActivity> controller = Robolectric.buildActivity(UserLevelActivity.class).setup();
        waitUntil(() -> !controller.get().bannerFragments.isEmpty() && controller.get().bannerFragments.get(0).binding != null);
        // turning the phone: the pages the framework brings back keep their grades
        controller.recreate();
        UserLevelBannerFragment page = (UserLevelBannerFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof UserLevelBannerFragment).findFirst().get();
        assertEquals(user.getCurrentGrade().getName(), page.grade.getName());
        controller.pause().stop().destroy();
    }
}
