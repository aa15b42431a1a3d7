package com.dravator.map.trace;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.click.LocationHandler;

import com.alvelin.core.location.LocationController;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.backend.BackendServer;
import com.dravator.map.AppStatics;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.SplashActivity;
import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.download.executor.DownloadTileUtils;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.nanohttpd.protocols.http.NanoHTTPD;
import com.example.gaodelibrary.KeepLive;
import com.lxj.xpopup.core.BasePopupView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Set-up the track, plot and tile job tests share: the backend stand-in on loopback, a user who signed in there with the
 * code it logged (stored as the login screen stores it), location permissions granted, and the app's singletons made
 * fresh so that nothing of an earlier test class leaks in or out.
 */
public final class SignedInSession {

    private SignedInSession() {
    }

    /** Starts the backend, points the app at it, resets the app's singletons; returns the port. */
    public static int start() throws Exception {
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance().put("is_agree_privacy agreement", true, true);
        AppStatics.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        int port = BackendServer.start(0);
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
        return port;
    }

    /** Stops what start and the test started. */
    public static void finish(int port) {
        DsjApp.instance.stopKeepLive();
        KeepLive.instance = null;
        DownloadTileUtils.getInstance().stopDownload(DownloadTileUtils.getInstance().currentItem);
        BackendServer.stop(port);
        NanoHTTPD localServer = DsjApp.instance.localServer;
        if (localServer != null) {
            NanoHTTPD.safeClose(localServer.myServerSocket);
        }
        LocationController.getInstance().stopLocation();
        AppStatics.reset();
    }



    /** The map screen as the splash screen opens it for a stored user, with its first requests answered. */
    public static ActivityController<MainActivity> openMap() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // the server's answer to the splash screen's init request (upload settings among it)
        waitFor("the init answer", () -> SPUtils.getInstance().contains("is_use_oss"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        splash.pause().stop().destroy();
        ActivityController<MainActivity> main = openStarted(MainActivity.class);
        // the map's start work, run a second after it opens, ends by listening to the location (an earlier test's map
        // may still end its own and listen too)
        waitFor("the map's start", () -> LocationController.getInstance().listeners.stream()
                .anyMatch(l -> l instanceof LocationHandler && ((LocationHandler) l).target == main.get()));
        for (int i = 0; i < 5; i++) {
            idle(50);
        }
        return main;
    }

    /** The activity the app asked to start last, built and shown; other started intents are dropped. */
    public static <T extends android.app.Activity> ActivityController<T> openStarted(Class<T> type) {
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                intent = next;
            }
        }
        assertTrue("not started: " + type.getSimpleName(), intent != null);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A track of five points zigzagging north, about 45 m a step, one minute apart. */
    public static RouteRecord saveTrack(String name, long parentId) throws Exception {
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gpx version=\"1.1\" creator=\"test\" xmlns=\"http://www.topografix.com/GPX/1/1\"><trk><name>" + name + "</name><trkseg>");
        for (int i = 0; i < 5; i++) {
            gpx.append("<trkpt lat=\"").append(39.9 + i * 0.0003).append("\" lon=\"").append(116.4 + (i % 2) * 0.0004)
                    .append("\"><ele>").append(40 + i).append("</ele><time>2024-05-01T08:0").append(i).append(":00Z</time></trkpt>");
        }
        gpx.append("</trkseg></trk></gpx>");
        File file = new File(PathUtils.getExternalAppFilesPath() + "/gpx/" + name + "_1714550400000.gpx");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), gpx.toString().getBytes(StandardCharsets.UTF_8));
        RouteRecord record = new RouteRecord();
        record.setName(name);
        record.setParentId(parentId);
        record.setRouteGpxPath(file.getPath());
        record.setDistance(180);
        record.setDuration(240_000);
        record.setStartAddress("北京市东城区");
        record.setEndAddress("北京市东城区东单");
        record.setCreateTime(System.currentTimeMillis());
        record.setStyle("{\"color\":\"#FF0000\",\"width\":3}");
        record.setId(TrackDao.getInstance().insert(record));
        return record;
    }

    /** The default track folder, which the map screen makes at its start. */
    public static RouteRecord defaultTrackFolder() {
        List<RouteRecord> dirs = TrackDao.getInstance().listDirs();
        assertTrue(dirs.size() == 1 && "默认文件夹".equals(dirs.get(0).getName()));
        return dirs.get(0);
    }

    /** Taps the entry showing this text of a bottom menu (its entries take one tap a second, by the wall clock). */
    public static void tapMenu(BasePopupView menu, String text) {
        idle(1000);
        tapText(menu, text);
    }

    /**
     * Taps a button whose listener takes one tap a second across the app (ClickUtils' debouncing listener): the main
     * thread's clock is let run past that second before and after, as a user's pace does.
     */
    public static void tapDebounced(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Types into the app's one-line input popup and confirms. */
    public static void input(Activity activity, String text) {
        settle();
        ((EditText) topPopup(activity).findViewById(R.id.edit_input)).setText(text);
        topPopup(activity).findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the menu entry at this position of a bottom menu (its entries take one tap a second, by the wall clock). */
    public static void tapMenu(BasePopupView menu, int position) {
        idle(1000);
        settle();
        RecyclerView items = ((BottomMenuPopup) menu).recyclerView;
        assertTrue(items.getChildAt(position).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup shown last over the activity, or null. */
    public static BasePopupView topPopup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof BasePopupView) {
                return (BasePopupView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** Lets the main thread draw a frame or two: posted work runs and lists lay out their rows. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    public static View row(View root, String text) {
        settle();
        View view = findText(root, text);
        assertTrue("no row shows " + text, view != null);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view showing this text as a user does: the nearest view around it that takes clicks. */
    public static void tapText(View root, String text) {
        settle();
        View view = findText(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is this, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the toast shown last (ToastUtils shows its text in a view of its own), or null. */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(android.R.id.message);
            return text == null ? null : text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets background work run for a while, then runs what it posted to the main thread. */
    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (fails after ten seconds). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(20);
        }
    }
}
