/*
 * Signs in through the login screen the way a user would, with the helpers from AccountTestBase.
 * The first test ticks the agreement, requests and enters the SMS code, then checks the next
 * screen and the stored agreement flag and user. It also checks the default project and forms
 * written to the local database. The second test checks two refusals: an unticked agreement,
 * caught before any request, and a wrong code, after which no user is stored and no screen starts.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.databinding.ActivityUserPhoneLoginLayoutBinding;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormBean_;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectBean_;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.user.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Sign-in on the login screen (job A1), as a user does it: agreement box ticked, number, code or password. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest extends AccountTestBase {

    private static final String PHONE = "13800138000";

    private ActivityController<PhoneLoginActivity> open() {
        return Robolectric.buildActivity(PhoneLoginActivity.class).setup();
    }

    /** Taps "get code" and waits for the backend's answer. */
    private static void askForCode(ActivityUserPhoneLoginLayoutBinding b) {
        // phoneLabel is the get-code control on this layout; the 发送成功 toast marks the backend's
        // reply.
        b.phoneLabel.performClick();
        waitUntil(() -> "发送成功".equals(toast()));
    }

    @Test
    public void newNumberSignsInWithItsSmsCodeAndChoosesAnIndustryFirst() {
        ActivityController<PhoneLoginActivity> controller = open();
        ActivityUserPhoneLoginLayoutBinding b = controller.get().binding;
        b.agreeCheckBox.performClick();
        b.etPhone.setText(PHONE);
        askForCode(b);
        b.etCode.setText(smsCode(PHONE, "login"));
        // codeLabel submits the code sign-in.
        b.codeLabel.performClick();

        // A new number goes to the industry choice first, and the login screen finishes.
        assertEquals(FirstSelectIndustryActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("isAgreeProtocol"));
        UserBean stored = GsonUtils.fromJson(SPUtils.getInstance().getString("user_data_v2"), UserBean.class);
        assertEquals(PHONE, stored.getTelephone());
        assertFalse(stored.getToken().isEmpty());
        // the account's default project and its forms are kept on the device, marked as synchronised (9)
        ProjectBean project = ProjectDao.getInstance().box.query(ProjectBean_.uid.equal(stored.getUid())).build().findFirst();
        assertTrue(project.isDefault());
        assertEquals(9, project.getStatus());
        List<FormBean> forms = FormDao.getInstance().box.query(FormBean_.parentId.equal(project.id)).build().find();
        assertFalse(forms.isEmpty());
        assertEquals(9, forms.get(0).getStatus());
        // Each stored form carries a positive remote id.
        assertTrue(forms.get(0).getRemoteId() > 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void signInIsRefusedWithoutTheAgreementOrWithAWrongCode() {
        ActivityController<PhoneLoginActivity> controller = open();
        ActivityUserPhoneLoginLayoutBinding b = controller.get().binding;
        b.etPhone.setText(PHONE);
        askForCode(b);
        String code = smsCode(PHONE, "login");
        b.etCode.setText(code);

        b.codeLabel.performClick();
        // The agreement check comes before any request, so its toast is read at once.
        assertEquals("请先阅读并同意用户隐私协议", toast());

        b.agreeCheckBox.performClick();
        // Types a code that must differ from the one sent, as in the other tests.
        b.etCode.setText(code.equals("000000") ? "111111" : "000000");
        b.codeLabel.performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        // Drains the main looper so any pending finish or navigation would have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        // SPUtils returns an empty string for an absent key, so this checks that no user was
        // stored.
        assertEquals("", SPUtils.getInstance().getString("user_data_v2"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        controller.pause().stop().destroy();
    }
}
