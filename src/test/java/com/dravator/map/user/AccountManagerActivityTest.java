package com.dravator.map.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.DsjApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Log out from the account screen (job A6): after the confirmation the user is forgotten and the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest extends AccountTestBase {

    @Test
    public void confirmedLogOutForgetsTheUserAndOpensTheLogin() throws Exception {
        signIn("13800138005");
        ActivityController<AccountManagerActivity> controller = Robolectric.buildActivity(AccountManagerActivity.class).setup();
        AccountManagerActivity activity = controller.get();
        assertEquals("138****8005", activity.binding.bindPhoneItem.getRightText().toString());

        activity.binding.loginOutButton.performClick();
        tapInPopup(activity, activity.getString(android.R.string.ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance().getString("user_data_v2"));
        // forgotten in memory once the screens the login replaces are gone
        controller.pause().stop().destroy();
        assertNull(DsjApp.instance.getSharedViewModel().user.getValue());
    }
}
