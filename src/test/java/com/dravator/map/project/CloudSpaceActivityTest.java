package com.dravator.map.project;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.ConvertUtils;
import com.dravator.map.user.AccountTestBase;
import com.dravator.map.user.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The cloud space page (job A12): the quota and what the account's stored data takes, as the server counts them. */
@RunWith(RobolectricTestRunner.class)
public class CloudSpaceActivityTest extends AccountTestBase {

    @Test
    public void quotaAndUseAreShown() throws Exception {
        UserBean user = signIn("13800138013");
        ActivityController<CloudSpaceActivity> controller = Robolectric.buildActivity(CloudSpaceActivity.class).setup();
        CloudSpaceActivity activity = controller.get();

        waitUntil(() -> activity.binding.cloudSpaceTv.getText().toString().startsWith("已用"));

        // the new account's default project and forms take some of it
        String used = user.getUsedSpace() > 0 ? ConvertUtils.byte2FitMemorySize(user.getUsedSpace(), 2) : "0KB";
        assertEquals("已用" + used + " / 共" + ConvertUtils.byte2FitMemorySize(user.getSpace(), 2),
                activity.binding.cloudSpaceTv.getText().toString());
        assertEquals("已使用" + Math.round(user.getUsedSpace() * 100f / user.getSpace()) + "%", activity.binding.cloudPerTv.getText().toString());
        controller.pause().stop().destroy();
    }
}
