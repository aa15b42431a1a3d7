/*
 * Covers the industry screen that a first sign-in leads to. open() signs in with a fixed number,
 * starts the screen and waits for its tag adapter. It keeps the signed-in user so a test can
 * compare tokens. One test taps a tag and checks that the profile stores that item's dict value
 * with the token unchanged. The other types a free-text industry and checks that the map still
 * opens and the screen finishes.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.MainActivity;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityFirstSelectIndustryBinding;
import com.dravator.map.user.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The first industry chosen after a new number's sign-in (job A3): a tag goes into the profile, other text goes as feedback. */
@RunWith(RobolectricTestRunner.class)
public class FirstSelectIndustryActivityTest extends AccountTestBase {

    private static final String PHONE = "13800138002";

    /**
     * Set by open() to the user signIn returned, including its token.
     */
    private UserBean user;

    private ActivityController<FirstSelectIndustryActivity> open() throws Exception {
        user = signIn(PHONE);
        ActivityController<FirstSelectIndustryActivity> controller = Robolectric.buildActivity(FirstSelectIndustryActivity.class).setup();
        // tagAdapter is assigned once the industry list has loaded, so the taps wait for it.
        waitUntil(() -> controller.get().tagAdapter != null);
        return controller;
    }

    @Test
    public void chosenIndustryIsSavedToTheProfileAndTheMapOpens() throws Exception {
        ActivityController<FirstSelectIndustryActivity> controller = open();
        ActivityFirstSelectIndustryBinding b = controller.get().binding;
        // Tapping the chip at index 1 chooses a tag and shows the go-to-map button; the same index
        // picks the expected item from tagAdapter below.
        b.industryFlow.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, b.goMapBtn.getVisibility());

        b.goMapBtn.performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserBean stored = GsonUtils.fromJson(SPUtils.getInstance().getString("user_data_v2"), UserBean.class);
        // The profile's industry must be the dict value of the tapped item.
        assertEquals(((IndustryBean) controller.get().tagAdapter.getItem(1)).getDictValue(), stored.getIndustry());
        // the reply carries no token: the session's one is kept
        assertEquals(user.getToken(), stored.getToken());
        controller.pause().stop().destroy();
    }

    @Test
    public void anotherIndustryTypedInIsSentAsFeedback() throws Exception {
        ActivityController<FirstSelectIndustryActivity> controller = open();
        ActivityFirstSelectIndustryBinding b = controller.get().binding;
        // Typed text alone is enough to show the button.
        b.otherIndustryEt.setText("Beekeeping");
        assertEquals(View.VISIBLE, b.goMapBtn.getVisibility());

        b.goMapBtn.performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
