package com.dravator.map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.base.AppStatusManager;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.user.bean.UserBean;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.MapView;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Set-up the file jobs' tests share: a signed-in user, the store's DAOs, the map, waiting and tapping. */
public final class FilesTestKit {

    private FilesTestKit() {
    }

    /**
     * The state the splash screen and the map screen leave behind: the process initialised, uid signed in, the DAOs
     * on this test's store, the map manager drawing on a map view.
     */
    public static MapView begin(String uid) {
        // the preferences object is kept across applications by SPUtils
        SPUtils.getInstance().clear(true);
        AppStatics.reset();
        AppStatusManager.getInstance().appStatus = 1;
        UserBean user = new UserBean();
        user.setUid(uid);
        DsjApp.instance.getSharedViewModel().user.setValue(user);
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.setMap(new ArcGISMap(SpatialReferences.getWebMercator()));
        mapView.layout(0, 0, 800, 600);
        ArcgisMapManager.getInstance().mapView = mapView;
        return mapView;
    }


    /** Leaves no process-wide state to the next test class. */
    public static void end() {
        SPUtils.getInstance().clear(true);
        AppStatics.reset();
    }



    /**
     * Runs the main looper, its clock going with the real one, until the condition holds (background threads post
     * their results there, some with a delay).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    public static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        List<TextView> texts = new ArrayList<>();
        collect(ShadowToast.getLatestToast().getView(), null, texts);
        return texts.isEmpty() ? null : texts.get(0).getText().toString();
    }

    /**
     * Taps the view and lets a second pass: the app's debounced buttons refuse every tap for a second after one (a
     * flag shared by all of them, reset by a delayed task of the main looper).
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The popup of this type shown over the activity, or null. */
    public static <T extends View> T shown(Activity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** Taps the view showing this text on the activity's screen (a popup's row, a list item). */
    public static void tapText(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        assertTrue("no view shows " + text, !found.isEmpty());
        // the last one drawn is on top (a popup over the screen)
        java.util.Collections.reverse(found);
        for (TextView view : found) {
            if (view.isClickable() && view.isShown()) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && (text == null || text.contentEquals(((TextView) view).getText()))) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
