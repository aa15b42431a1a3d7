package com.dravator.map.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;
import com.dravator.backend.BackendServer;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.http.model.RequestHandler;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

/** Sign-in by SMS code (SendCodeApi, then LoginApi2 with Base64 JSON, as PhoneLoginActivity sends it) against the backend. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final String PHONE = "13800138000";

    private int port;
    private final List<String> log = new ArrayList<>();
    private final Handler capture = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    /** Held here: a logger only weakly referenced can be collected with the handler on it. */
    private final Logger serverLog = Logger.getLogger("com.dravator.backend");

    @Before
    public void setUp() throws Exception {
        serverLog.addHandler(capture);
        port = BackendServer.start(0);
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        EasyConfig.with(new OkHttpClient()).setServer(new ReleaseServer()).setHandler(new RequestHandler(app)).into();
    }

    @After
    public void tearDown() {
        BackendServer.stop(port);
        serverLog.removeHandler(capture);
    }

    /** Asks for a login code and returns the one the server wrote to its log. */
    private String sendCode() throws Exception {
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new SendCodeApi().setTelephone(PHONE).setTemplate("login"))
                .execute(new ResponseClass<HttpData<Object>>() {
                });
        Matcher m = Pattern.compile("sms code (\\d+) to " + PHONE).matcher(String.join("\n", log));
        assertTrue("no code in the log: " + log, m.find());
        return m.group(1);
    }

    /** The signed-in user as the reply carries it (UserBean is not in the build yet). */
    private Map<String, Object> login(String code) throws Exception {
        JSONObject json = new JSONObject();
        json.put("telephone", PHONE);
        json.put("code", code);
        String info = Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT);
        return EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new LoginApi2().setEncryptInfo(info))
                .execute(new ResponseClass<HttpData<Map<String, Object>>>() {
                }).getData();
    }

    @Test
    public void loggedCodeSignsInAndRegistersTheNumber() throws Exception {
        Map<String, Object> user = login(sendCode());
        assertEquals(PHONE, user.get("telephone"));
        assertNotNull(user.get("uid"));
        assertFalse(((String) user.get("token")).isEmpty());
        // a new number gets its default project with forms, which the login screen stores locally
        assertFalse(((List<?>) ((Map<?, ?>) user.get("defaultProject")).get("forms")).isEmpty());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String code = sendCode();
        try {
            login(code.equals("000000") ? "111111" : "000000");
            fail("signed in with a wrong code");
        } catch (Exception e) {
            assertEquals("验证码错误", e.getMessage());
        }
    }
}
