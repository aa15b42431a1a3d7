/*
 * Walks the forgotten-password flow from the login screen. After one sign-in the stored user is
 * cleared, and a password sign-in is refused. The tip link opens the reset screen, where a code is
 * requested and mismatched passwords are refused before matching ones are accepted. The same login
 * screen then signs in with the new password. Both screens are open together, and the login screen
 * is reused after the reset screen is destroyed.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.databinding.ActivityForgetLayoutBinding;
import com.dravator.map.databinding.ActivityUserPhoneLoginLayoutBinding;
import com.dravator.map.user.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A forgotten password (job A2) set anew from the login screen's password tab, then used to sign in there. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends AccountTestBase {

    private static final String PHONE = "13800138001";

    @Test
    public void forgottenPasswordIsSetByCodeAndSignsIn() throws Exception {
        // Signing in once creates the account on the backend.
        signIn(PHONE);
        // signed out since
        SPUtils.getInstance().remove("user_data_v2", true);
        // Clearing both the preferences entry and the shared view model's user puts the app in the
        // signed-out state.
        DsjApp.instance.getSharedViewModel().user.setValue(null);
        ActivityController<PhoneLoginActivity> login = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        ActivityUserPhoneLoginLayoutBinding lb = login.get().binding;
        lb.agreeCheckBox.performClick();
        lb.etPhone.setText(PHONE);
        // Switches to the password tab, where codeLabel acts as the sign-in button; before the
        // reset this password is refused.
        lb.tvPasswordLogin.performClick();
        lb.etPassword.setText("secret1");
        lb.codeLabel.performClick();
        waitUntil(() -> "账号或密码错误".equals(toast()));

        lb.tvTip.performClick();
        Intent forgot = nextStarted();
        assertEquals(ForgetPwdActivity.class.getName(), forgot.getComponent().getClassName());
        ActivityController<ForgetPwdActivity> reset = Robolectric.buildActivity(ForgetPwdActivity.class, forgot).setup();
        ActivityForgetLayoutBinding b = reset.get().binding;
        b.phoneEdit.setText(PHONE);
        b.codeButton.performClick();
        waitUntil(() -> "发送成功".equals(toast()));
        b.codeEdit.setText(smsCode(PHONE, "reset_password"));
        b.pwd1Edit.setText("secret1");
        b.pwd2Edit.setText("secret2");
        b.okButton.performClick();
        // The mismatch toast is read without waiting, as the check makes no request.
        assertEquals("两次密码输入不同", toast());
        b.pwd2Edit.setText("secret1");
        b.okButton.performClick();
        waitUntil(() -> reset.get().isFinishing());
        reset.pause().stop().destroy();

        // Same screen, number and password secret1, now accepted; the next screen is the industry
        // choice.
        lb.codeLabel.performClick();
        assertEquals(FirstSelectIndustryActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserBean stored = GsonUtils.fromJson(SPUtils.getInstance().getString("user_data_v2"), UserBean.class);
        assertEquals(PHONE, stored.getTelephone());
        login.pause().stop().destroy();
    }
}
