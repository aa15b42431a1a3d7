package com.dravator.map.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.backend.BackendServer;
import com.dravator.map.AppStatics;
import com.dravator.map.EarlierSession;
import com.dravator.map.DsjApp;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.ProjectTeamApplyApi;
import com.dravator.map.project.api.ProjectTeamStartApi;
import com.dravator.map.user.bean.UserBean;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Set-up shared by the account screens' tests: the backend stand-in on loopback with its SMS log, a user signed in as
 * the login screen leaves one (user_data_v2 and the shared view model), and waiting for the app's requests.
 */
public abstract class AccountTestBase {

    protected int port;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private Handler capture;


    @Before
    public void startBackend() throws Exception {
        AppStatics.reset();
        SPUtils.getInstance().clear(true);
        capture = EarlierSession.keepBackendLog(log);
        String data = backendData();
        if (data != null) {
            System.setProperty("dsj.backendData", data);
        }
        try {
            port = BackendServer.start(0);
        } finally {
            System.clearProperty("dsj.backendData");
        }
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
    }

    /** A data file for the backend in place of its own (null: its own). */
    protected String backendData() throws Exception {
        return null;
    }

    @After
    public void stopBackend() {
        // buttons that ignore a tap right after another take taps again only once this has run
        userPause();
        AppStatics.reset();
        BackendServer.stop(port);
        EarlierSession.stopBackendLog(capture);
        DsjApp.instance.getSharedViewModel().user.setValue(null);
        SPUtils.getInstance().clear(true);
    }

    /** The team code of the last joinRequest. */
    protected String jointId;

    /**
     * A request to join the owner's team waits for the owner: the owner shares the default project as a team, the
     * applicant asks to join it; then the owner signs in again (this device's session).
     */
    protected UserBean joinRequest(String ownerPhone, String applicantPhone) throws Exception {
        UserBean owner = signIn(ownerPhone);
        jointId = call(new ProjectTeamStartApi().setPid(owner.getDefaultProject().pid), true,
                new ResponseClass<HttpData<ProjectTeamStartApi.Response>>() {
                }).jointId;
        signIn(applicantPhone);
        ProjectTeamApplyApi apply = new ProjectTeamApplyApi();
        apply.setJointId(jointId);
        apply.setMessage("Please let me in");
        call(apply, true, new ResponseClass<HttpData<Object>>() {
        });
        return signIn(ownerPhone);
    }

    /** The last code the backend "sent" to this number with this template. */
    protected String smsCode(String phone, String template) {
        Matcher m = Pattern.compile("sms code (\\d+) to " + phone + " \\(" + template + "\\)").matcher(String.join("\n", log));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertTrue("no " + template + " code to " + phone + " in " + log, code != null);
        return code;
    }

    /** Calls the backend directly (as a second device would) and returns the data of its reply. */
    protected static <T> T call(IRequestApi api, boolean post, ResponseClass<HttpData<T>> type) throws Exception {
        return (post ? EasyHttp.post(ApplicationLifecycle.getInstance()) : EasyHttp.get(ApplicationLifecycle.getInstance()))
                .api(api).execute(type).getData();
    }

    /** A session signed in earlier: the number signs in with its code and the user is stored as the login screen stores it. */
    protected UserBean signIn(String phone) throws Exception {
        return EarlierSession.signInAsCurrent(phone);
    }

    /** Runs the main looper until the condition holds (requests answered, tasks posted back), at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A second between two taps: buttons that ignore a tap right after another one take it again. */
    protected static void userPause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text of the last toast, shown by Android's Toast or by ToastUtils (a toast with a view of its own), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Taps the first view showing this text under root (a popup's button, a list row); false when there is none. */
    protected static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a button of the popup shown over the activity, waiting for it to appear. */
    protected static void tapInPopup(Activity activity, String text) {
        waitUntil(() -> clickText(activity.findViewById(android.R.id.content), text));
    }

    /** The next screen started, waiting for it. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
