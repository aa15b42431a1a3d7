package com.dravator.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravator.map.gismap.ArcgisMapManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** Job M13: on the first start the map screen asks for location, then shows its guide cards once. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest {
    private ActivityController<MainActivity> map;

    @Before
    public void setUp() throws Exception {
        // the start-up work of a map screen an earlier test opened may still be queued (1 s late on ThreadUtils' single
        // thread): it runs first, so that what it stores is cleared below
        boolean[] done = new boolean[1];
        ThreadUtils.executeBySingleWithDelay(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }
        }, 1000L, TimeUnit.MILLISECONDS);
        MapScreen.waitUntil(() -> done[0]);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // what screens opened by earlier tests may have left: the map manager on their map, the DAOs on their store
        ArcgisMapManager.instance = null;
        AppStatics.reset();
        MapScreen.startBackend();
        EarlierSession.signIn("13922220011");
    }

    @After
    public void tearDown() {
        if (map != null) {
            MapScreen.close(map);
        }
        MapScreen.stopBackend();
        AppStatics.reset();
    }

    /** The launcher's start for a user who agreed to the terms and has nothing old to migrate: splash, then the map. */
    private MainActivity start() {
        SPUtils.getInstance().put("is_agree_privacy agreement", true, true);
        SPUtils.getInstance().put("db_is_migration", true, true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        MapScreen.waitUntil(() -> SPUtils.getInstance().contains("is_use_oss"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = MapScreen.started(MainActivity.class);
        splash.pause().stop().destroy();
        map = Robolectric.buildActivity(MainActivity.class, next).setup();
        return map.get();
    }

    /** The next button of the guide card laid over the screen, or null. */
    private static View card(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getName().equals("com.qw.curtain.lib.Curtain$GuideView")) {
                return decor.getChildAt(i).findViewById(R.id.next_btn);
            }
        }
        return null;
    }

    /** The system's location prompt, answered by the user. */
    private static void answerLocationPrompt(MainActivity activity, boolean allow) {
        ShadowActivity.IntentForResult[] prompt = new ShadowActivity.IntentForResult[1];
        MapScreen.waitUntil(() -> (prompt[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(prompt[0].intent.getAction()));
        String[] asked = prompt[0].intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        assertNull(card(activity));
        shadowOf(activity).receiveResult(prompt[0].intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** M13: the first start asks for location, then walks the user through four guide cards. */
    @Test
    public void guideFollowsTheLocationPromptOnTheFirstStart() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity activity = start();
        answerLocationPrompt(activity, true);
        // allowed on the first start, locating starts at once
        assertNotNull(activity.arcgisLocation);
        for (int i = 0; i < 4; i++) {
            View next = card(activity);
            assertNotNull(next);
            next.performClick();
            MapScreen.idle();
        }
        assertNull(card(activity));
        // the last card leaves no view focused, so the tool panel's search stays closed
        assertNull(activity.getWindow().getCurrentFocus());
        assertFalse(SPUtils.getInstance().getBoolean("isFirstShowGuide3", true));
    }

    /**
     * The guide follows a refused prompt too, and is shown once only: a later start without location sends the user
     * to the settings, and coming back with location allowed starts locating without the guide.
     */
    @Test
    public void guideIsShownOnceEvenWhenLocationIsRefused() {
        MainActivity first = start();
        answerLocationPrompt(first, false);
        assertNotNull(card(first));
        MapScreen.close(map);

        MainActivity again = start();
        MapScreen.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult[] settings = new ShadowActivity.IntentForResult[1];
        MapScreen.waitUntil(() -> (settings[0] = shadowOf(again).getNextStartedActivityForResult()) != null
                && Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings[0].intent.getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(again).receiveResult(settings[0].intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(again.arcgisLocation);
        assertNull(card(again));
    }
}
