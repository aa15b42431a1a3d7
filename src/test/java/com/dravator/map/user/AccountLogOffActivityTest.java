/*
 * Robolectric test of deleting an account, built on the backend and helpers in AccountTestBase. It
 * signs a number in and confirms the notice screen. It opens the verify screen from the intent
 * that screen started and types in the last "cancel" SMS code found in the backend's log, one
 * digit per box. Success is checked twice: the shared user is cleared, and signing the same number
 * in again reports a new account.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dravator.map.DsjApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Delete the account (job A7): notice screen, confirmation, the SMS code typed in; the server forgets the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogOffActivityTest extends AccountTestBase {

    /**
     * One number is used for the sign-in, the masked text and the SMS code lookup, so all three
     * refer to the same account.
     */
    private static final String PHONE = "13800138006";

    @Test
    public void accountIsDeletedWithTheSmsCode() throws Exception {
        signIn(PHONE);
        ActivityController<AccountLogOffActivity> notice = Robolectric.buildActivity(AccountLogOffActivity.class).setup();
        AccountLogOffActivity activity = notice.get();
        // The notice masks the number's middle four digits with asterisks.
        assertEquals("将138****8006所绑定的账号注销", activity.binding.tipsText.getText().toString());
        // The protocol box is checked before OK, which then opens the confirmation popup.
        activity.binding.protocolCheckBox.performClick();
        activity.binding.okButton.performClick();
        tapInPopup(activity, activity.getString(android.R.string.ok));

        Intent next = nextStarted();
        assertEquals(LogOffVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the verify screen gets whatever extras the notice
        // screen put into it.
        ActivityController<LogOffVerifyCodeActivity> verify = Robolectric.buildActivity(LogOffVerifyCodeActivity.class, next).setup();
        // The verify screen requests a code as it opens; the "发送成功" toast shows the backend has
        // answered and logged it.
        waitUntil(() -> "发送成功".equals(toast()));
        ViewGroup boxes = verify.get().binding.verifyCode;
        // The code is the last one logged for this number with the "cancel" template.
        String code = smsCode(PHONE, "cancel");
        // Each box is a child of verifyCode, and each gets one digit of the code.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        tapInPopup(verify.get(), verify.get().getString(android.R.string.ok));

        // The delete clears the signed-in user from the shared view model.
        assertNull(DsjApp.instance.getSharedViewModel().user.getValue());
        // the number is unknown to the server now: signing in with it registers a new account
        assertEquals(1, signIn(PHONE).getIsnew());
        verify.pause().stop().destroy();
        // The verify screen is destroyed before the notice screen, in reverse order of opening.
        notice.pause().stop().destroy();
    }
}
