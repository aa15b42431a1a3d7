package com.dravator.map;

import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.api.EncryptedLoginApi;
import com.dravator.map.user.api.SendCodeApi;
import com.dravator.map.user.bean.UserBean;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A sign-in that happened in an earlier session, through the app's own API classes against the backend stand-in. */
public final class EarlierSession {

    /** Held here: a logger only weakly referenced can be collected with the handler on it. */
    private static final Logger SERVER_LOG = Logger.getLogger("com.dravator.backend");

    private EarlierSession() {
    }

    /** From now on the backend's log lines are added to lines, until stopBackendLog is given the handler returned. */
    public static Handler keepBackendLog(List<String> lines) {
        Handler capture = new Handler() {
            @Override
            public void publish(LogRecord record) {
                lines.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        SERVER_LOG.addHandler(capture);
        return capture;
    }

    public static void stopBackendLog(Handler capture) {
        SERVER_LOG.removeHandler(capture);
    }

    /** The code the backend "sent" by SMS to phone (written to its log). */
    public static String smsCode(String phone) throws Exception {
        List<String> log = new ArrayList<>();
        Handler capture = keepBackendLog(log);
        try {
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new SendCodeApi().setTelephone(phone).setTemplate("login"))
                    .execute(new ResponseClass<HttpData<Object>>() {
                    });
        } finally {
            stopBackendLog(capture);
        }
        Matcher code = Pattern.compile("sms code (\\d+) to " + phone).matcher(String.join("\n", log));
        assertTrue(code.find());
        return code.group(1);
    }

    /** The number signs in with the code the backend logged, and the user is stored as the login screen stores it. */
    public static UserBean signIn(String phone) throws Exception {
        JSONObject fields = new JSONObject();
        fields.put("telephone", phone);
        fields.put("code", smsCode(phone));
        UserBean user = EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new EncryptedLoginApi().setEncryptInfo(Base64.encodeToString(fields.toString().getBytes(), Base64.DEFAULT)))
                .execute(new ResponseClass<HttpData<UserBean>>() {
                }).getData();
        SPUtils.getInstance().put("user_data_v2", GsonUtils.toJson(user), true);
        // that session's first start went through the guide
        SPUtils.getInstance().put("is_app_first_start", false, true);
        return user;
    }

    /** Signed in as signIn does, and the app's current user, as the login screen leaves it. */
    public static UserBean signInAsCurrent(String phone) throws Exception {
        UserBean user = signIn(phone);
        DsjApp.instance.getSharedViewModel().user.setValue(user);
        return user;
    }
}
