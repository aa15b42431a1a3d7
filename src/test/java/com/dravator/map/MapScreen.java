package com.dravator.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.backend.BackendServer;
import com.dravator.map.base.AppStatusManager;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.nanohttpd.protocols.http.NanoHTTPD;
import com.alvelin.core.location.LocationController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The map screen as a signed-in user reaches it, against the backend stand-in: the set-up the map jobs' tests share.
 * The backend also answers for the outside services (geocoder, elevation, earthquake and air-quality feeds).
 */
public final class MapScreen {
    private static final String[] SERVICES = {"dsj.geocoderUrl", "dsj.elevationUrl", "dsj.earthquakeUrl", "dsj.aqiUrl"};

    public static int port;

    private MapScreen() {
    }

    /** The backend stand-in on loopback, the app and the outside services pointed at it. */
    public static String startBackend() throws java.io.IOException {
        AppStatics.reset();
        SPUtils.getInstance().clear(true);
        port = BackendServer.start(0);
        String base = "http://127.0.0.1:" + port;
        ReleaseServer.BASE_URL = base;
        for (String service : SERVICES) {
            System.setProperty(service, base);
        }
        // The elevation service is named with its trailing slash.
        System.setProperty("dsj.elevationUrl", base + "/");
        return base;
    }

    /** Stops what a test of the map screen leaves running and resets the app's singletons it used. */
    public static void stopBackend() {
        BackendServer.stop(port);
        for (String service : SERVICES) {
            System.clearProperty(service);
        }
        NanoHTTPD localServer = DsjApp.instance.localServer;
        if (localServer != null) {
            NanoHTTPD.safeClose(localServer.myServerSocket);
        }
        LocationController location = LocationController.getInstance();
        location.stopLocation();
        location.provider = null;
        location.currentLocation = null;
        location.listeners.clear();
        ArcgisMapManager.instance = null;
        AppStatusManager.instance = null;
    }


    /**
     * The map screen as the launcher reaches it for the stored user, who agreed to the terms, granted location and
     * whose old data was migrated in an earlier session: the splash screen, then the map; returns once the map
     * screen's start-up work is done.
     */
    public static ActivityController<MainActivity> open() {
        SPUtils.getInstance().put("is_agree_privacy agreement", true, true);
        SPUtils.getInstance().put("db_is_migration", true, true);
        SPUtils.getInstance().put("first_request_permission", false, true);
        SPUtils.getInstance().put("isFirstShowGuide3", false, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen's init request (thematic layers and settings from the backend) is answered first.
        waitUntil(() -> SPUtils.getInstance().contains("is_use_oss"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        splash.pause().stop().destroy();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity activity = controller.get();
        waitUntil(() -> activity.arcgisLocation != null);
        return controller;
    }

    public static void close(ActivityController<MainActivity> controller) {
        controller.pause().stop().destroy();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background threads and the backend work (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view showing the text under root (depth first), or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows the text: the list's child holding it, the list laid out first. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        View view = findText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A tap on the row at that position of a list (laid out first). */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The intent of the next screen of that type the app started (earlier starts of other screens are passed over). */
    public static Intent started(Class<? extends Activity> type) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The next screen of that type the app started, built and shown. */
    public static <T extends Activity> ActivityController<T> startedScreen(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    /** A tap on the row of a list that shows the text. */
    public static void tapRow(RecyclerView list, String text) {
        row(list, text).performClick();
        idle();
    }

    /** The popup of that type shown over the activity. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        T found = find(activity.getWindow().getDecorView(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    /** Whether a popup of that type is shown over the activity. */
    public static boolean shown(Activity activity, Class<? extends View> type) {
        return find(activity.getWindow().getDecorView(), type) != null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
