/*
 * Drives the change-number screen under Robolectric with the helpers inherited from
 * AccountTestBase (signIn, smsCode, toast, userPause, waitUntil). It signs in with one number and
 * requests a code for a second. It submits a code certain to be wrong and checks the screen stays
 * open, then submits the real code. It then checks both the stored user and a fresh sign-in with
 * the new number.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.databinding.ActivityChangeBindPhoneBinding;
import com.dravator.map.user.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A new phone number bound to the account (job A5): the account then signs in with it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeBindPhoneActivityTest extends AccountTestBase {

    @Test
    public void newNumberIsBoundWithItsCode() throws Exception {
        UserBean user = signIn("13800138004");
        ActivityController<ChangeBindPhoneActivity> controller = Robolectric.buildActivity(ChangeBindPhoneActivity.class).setup();
        ActivityChangeBindPhoneBinding b = controller.get().binding;
        b.etPhone.setText("13900139004");
        b.getCodeTv.performClick();
        waitUntil(() -> "发送成功".equals(toast()));
        // Types a code that must differ from the one sent: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        b.etCode.setText("000000".equals(smsCode("13900139004", "change_phone")) ? "111111" : "000000");
        userPause();
        b.perfectBtn.performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        // A refused code leaves the screen open so the user can try again.
        assertFalse(controller.get().isFinishing());

        b.etCode.setText(smsCode("13900139004", "change_phone"));
        userPause();
        b.perfectBtn.performClick();
        waitUntil(() -> controller.get().isFinishing());

        // Reading the user kept in preferences under user_data_v2 checks that the new number was
        // written back after the server accepted it.
        assertEquals("13900139004", GsonUtils.fromJson(SPUtils.getInstance().getString("user_data_v2"), UserBean.class).getTelephone());
        // the server moved the account: the new number signs in to the same user
        assertEquals(user.getUid(), signIn("13900139004").getUid());
        // Runs the rest of the lifecycle so the screen is torn down before the next test.
        controller.pause().stop().destroy();
    }
}
