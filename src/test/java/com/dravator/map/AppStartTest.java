package com.dravator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.backend.BackendServer;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.ActivityUserPhoneLoginLayoutBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.UploadFileUtils;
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
 * half a second to the guide on the first start, else to the login screen or, with a stored user, to the map,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private int port;

    @Before
    public void startBackend() throws Exception {
        SPUtils.getInstance().clear(true);
        // the map screen's start-up work runs on this test's stores, not on those an earlier test left open
        AppStatics.reset();
        port = BackendServer.start(0);
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
    }

    @After
    public void stop() {
        BackendServer.stop(port);
        UploadFileUtils.isOss = true;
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

    /** The first start: the privacy terms accepted, then the guide, whose enter button leads to the login screen; later starts skip the guide. */
    @Test
    public void firstStartShowsTheGuideThenTheLoginScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.getWindow().findViewById(R.id.tv_agree).performClick();

        assertTrue(SPUtils.getInstance().getBoolean("is_agree_privacy agreement"));
        Intent next = nextScreen();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class, next).setup();
        ((ViewPager) guide.get().bannerView.getChildAt(0)).setCurrentItem(2, false);
        guide.get().findViewById(R.id.enter).performClick();
        assertTrue(guide.get().isFinishing());
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PhoneLoginActivity> login = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup();
        assertEquals(View.VISIBLE, ((ActivityUserPhoneLoginLayoutBinding) login.get().binding).etPhone.getVisibility());
        login.pause().stop().destroy();
        guide.pause().stop().destroy();

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(PhoneLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Declining closes the app; the start payload asked for at once is kept all the same. */
    @Test
    public void decliningThePrivacyTermsClosesTheApp() {
        SPUtils.getInstance().put("app_splash_cover", "cover-of-an-earlier-start.png", true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.get().isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("is_agree_privacy agreement"));
        assertNull(nextScreen());
        // the server's layer list and its version are stored, its "no cover" answer removes the old one
        long end = System.currentTimeMillis() + 10_000;
        while ("0".equals(SPUtils.getInstance().getString("special_layers_remote_data_version", "0")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(SPUtils.getInstance().getString("special_layers_data").isEmpty());
        assertEquals("", SPUtils.getInstance().getString("app_splash_cover"));
        assertFalse(UploadFileUtils.isOss);
    }

    @Test
    public void aStoredUserGoesStraightToTheMap() throws Exception {
        SPUtils.getInstance().put("is_agree_privacy agreement", true, true);
        EarlierSession.signIn("13800138000");
        // a phone's screen: touched, not driven by keys, so no view holds focus until one is tapped
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        // the map screen's first requests go out and their answers come back; the first start's data migration
        // shows its popup and closes it when done
        MapScreen.waitUntil(() -> SPUtils.getInstance().getBoolean("db_is_migration"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ActivityMainBinding binding = (ActivityMainBinding) controller.get().binding;
        assertSame(binding.gisMap, ArcgisMapManager.getInstance().mapView);
        // the first base map of the app's list is drawn
        assertEquals(1, binding.gisMap.getMap().getBasemap().getBaseLayers().size());
        // every panel is out of sight until its button opens it, the closed popup's focus opened none of them
        for (View panel : new View[]{binding.mapMyView, binding.mapToolView, binding.mapRecordView, binding.dynamicFormPanel}) {
            assertTrue(panel.getVisibility() != View.VISIBLE || panel.getTop() >= binding.getRoot().getHeight());
        }
        assertNull(controller.get().getWindow().getCurrentFocus());
        assertEquals("13800138000", DsjApp.instance.getSharedViewModel().user.getValue().getTelephone());
        // the backend knows the user: no request asks to sign in again, nothing goes back to the login screen
        assertNull(ShadowDialog.getLatestDialog());
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PhoneLoginActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        controller.pause().stop().destroy();
    }
}
