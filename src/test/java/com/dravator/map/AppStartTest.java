package com.dravator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.backend.BackendServer;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.ActivityUserPhoneLoginLayoutBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.nanohttpd.protocols.http.NanoHTTPD;
import com.dravator.map.user.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start as the launcher runs it (jobs X1, X2, M1): DsjApp, then SplashActivity, which hands over after
 * half a second to the login screen or, with a stored user, to the map, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private int port;

    @Before
    public void startBackend() throws Exception {
        SPUtils.getInstance().clear(true);
        port = BackendServer.start(0);
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
    }

    @After
    public void stop() {
        BackendServer.stop(port);
        NanoHTTPD localServer = DsjApp.instance.localServer;
        if (localServer != null) {
            NanoHTTPD.safeClose(localServer.myServerSocket);
        }
    }

    /** The splash screen's hand-over: half a second after it decides, the next screen is started. */
    private static Intent nextScreen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void acceptingThePrivacyTermsLeadsToTheLoginScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.getWindow().findViewById(R.id.tv_agree).performClick();

        assertTrue(SPUtils.getInstance().getBoolean("is_agree_privacy agreement"));
        Intent next = nextScreen();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, ((ActivityUserPhoneLoginLayoutBinding) login.binding).etPhone.getVisibility());
    }

    @Test
    public void aStoredUserGoesStraightToTheMap() {
        SPUtils.getInstance().put("is_agree_privacy agreement", true, true);
        SPUtils.getInstance().put("user_data_v2", "{\"uid\":\"u1\",\"username\":\"surveyor\",\"telephone\":\"13800138000\"}", true);
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();

        ActivityMainBinding binding = (ActivityMainBinding) controller.get().binding;
        assertSame(binding.gisMap, ArcgisMapManager.getInstance().mapView);
        // the first base map of the app's list is drawn
        assertEquals(1, binding.gisMap.getMap().getBasemap().getBaseLayers().size());
        assertEquals("surveyor", binding.mapMyView.binding.userName.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        controller.pause().stop().destroy();
    }
}
