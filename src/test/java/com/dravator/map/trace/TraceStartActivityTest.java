/*
 * Robolectric tests for recording a track from start to stop. A test opens TraceStartActivity from
 * the map's tool panel and starts a named track through the create popup. walk then feeds GPS
 * fixes through Robolectric's shadow LocationManager, and each fix advances the main looper by one
 * second. holdStop presses the stop button and keeps it down while looper time passes. The tests
 * then check ObjectBox track points, SPUtils flags and the shared view model before and after
 * stopping. A long track ends up as a GPX file and a RouteRecord in the only folder, while a short
 * one is discarded only after the user confirms.
 */
package com.dravator.map.trace;

import com.dravator.map.EarlierSession;
import static com.dravator.map.trace.SignedInSession.idle;
import static com.dravator.map.trace.SignedInSession.topPopup;
import static com.dravator.map.trace.SignedInSession.tapText;
import static com.dravator.map.trace.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.ActivityTraceStartLayoutBinding;
import com.dravator.map.trace.bean.RouteRecord;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.List;

import me.himanshusoni.gpxparser.GPXParser;
import me.himanshusoni.gpxparser.modal.GPX;

/**
 * Job T1, recording a track: started from the map's tool panel on TraceStartActivity, fixes fed through the system
 * location service reach the app's location controller and the map screen, which stores them as track points; holding
 * the stop button saves the GPX file and the RouteRecord. Too short a track is only cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class TraceStartActivityTest {

    /**
     * Port from SignedInSession.start, given back to SignedInSession.finish in tearDown.
     */
    private int port;
    /**
     * The map screen stays open through the whole test, since recording needs it to receive
     * location updates.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Starts the session that the sign-in and the map screen use.
        port = SignedInSession.start();
        EarlierSession.signInAsCurrent("13900139001");
        // The map must be open before any fix is fed in; walk relies on it to store the points.
        main = SignedInSession.openMap();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        // Called after the map is destroyed, so the session ends last.
        SignedInSession.finish(port);
    }

    /** The tool panel's 轨迹记录 button opens the start screen. */
    private ActivityController<TraceStartActivity> openTraceStart() {
        ((ActivityMainBinding) main.get().binding).mapToolView.binding.traceBtn.performClick();
        // The button starts the activity, and openStarted returns its controller.
        return SignedInSession.openStarted(TraceStartActivity.class);
    }

    /** Start button, the create popup filled in and confirmed. */
    private void startTrack(String name) {
        ActivityController<TraceStartActivity> start = openTraceStart();
        ((ActivityTraceStartLayoutBinding) start.get().binding).startBtn.performClick();
        // topPopup returns the create popup that the start button just opened.
        BasePopupView popup = topPopup(start.get());
        ((EditText) popup.findViewById(R.id.name_input)).setText(name);
        popup.findViewById(R.id.start).performClick();
        // The looper is run so the confirmation's posted work finishes before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A confirmed start with a name closes the start screen.
        assertTrue(start.get().isFinishing());
        // The screen is destroyed so that holdStop, or a later start, can open a fresh one.
        start.pause().stop().destroy();
    }

    /** GPS fixes one second and about eleven metres apart, as the device reports them. */
    private void walk(int fixes) {
        // Fixes go through the app's own LocationManager service, as a real device's would.
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // Fix times start a minute in the past: fix i is stamped t0 + i seconds, so 12 fixes cover
        // 11 seconds.
        long t0 = System.currentTimeMillis() - 60_000;
        for (int i = 0; i < fixes; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each step north is 0.0001°, about 11.1 m of latitude; 11 steps come to about 122 m.
            fix.setLatitude(39.9 + i * 0.0001);
            fix.setLongitude(116.4);
            // Altitude rises by 1 m per fix.
            fix.setAltitude(50 + i);
            fix.setSpeed(1.5f);
            fix.setAccuracy(5);
            fix.setTime(t0 + i * 1000L);
            // Elapsed-realtime time comes from Robolectric's clock, which idleFor advances below.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            gps.simulateLocation(fix);
            // One second of looper time passes per fix, so the posted updates are delivered and
            // each fix lands one second after the one before.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
    }

    /** The user holds the stop button until its ring is full. */
    private ActivityController<TraceStartActivity> holdStop() {
        ActivityController<TraceStartActivity> start = openTraceStart();
        ActivityTraceStartLayoutBinding binding = (ActivityTraceStartLayoutBinding) start.get().binding;
        // The event times must come from the uptime clock that the looper advances.
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (10, 10); no ACTION_UP follows, so the button stays
        // pressed.
        binding.stopBtn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 1.7 s of looper time pass with the button still held, long enough for the ring to fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        // The screen stays open; each caller waits for the result of the stop itself.
        return start;
    }

    private static RouteRecord defaultFolder() {
        // The user must have exactly one track folder, the default one, where the stop saves the
        // track.
        List<RouteRecord> dirs = TrackDao.getInstance().listDirs();
        assertEquals(1, dirs.size());
        return dirs.get(0);
    }

    @Test
    public void recordedTrackIsSavedAsGpxFileAndRouteRecord() throws Exception {
        // Starting stores the track's resume state and sets the keep-alive flag, both checked
        // below.
        startTrack("河边");
        // the battery and autostart guide was offered once
        assertTrue(SPUtils.getInstance().getBoolean("track_set"));
        assertTrue(SPUtils.getInstance().getBoolean("GPSLocationTrace"));
        // The tracking state is kept under a key with the user's suffix and must name the track.
        assertTrue(SPUtils.getInstance().getString(Constant.withUserSuffix("tracking_info")).contains("河边"));

        walk(12);
        // Each of the 12 fixes is stored as one track point.
        assertEquals(12, TrackDao.getInstance().trackPointBox.query().build().count());
        // The map screen gets the same 12 points through the shared view model.
        assertEquals(12, DsjApp.instance.getSharedViewModel().trackPoints.getValue().size());

        ActivityController<TraceStartActivity> stop = holdStop();
        // Saving ends with the start screen finishing, so the test polls for that.
        waitFor("the track saved", () -> stop.get().isFinishing());

        List<RouteRecord> saved = TrackDao.getInstance().listByParentId(defaultFolder().getId());
        assertEquals(1, saved.size());
        RouteRecord record = saved.get(0);
        assertEquals("河边", record.getName());
        // The GPX goes under the external files dir in gpx/, its name starting with the track name
        // and an underscore.
        assertTrue(record.getRouteGpxPath().startsWith(RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/gpx/河边_"));
        // eleven steps of about 11 m
        assertEquals(122, record.getDistance(), 3);
        GPX gpx = new GPXParser().parseGPX(new FileInputStream(record.getRouteGpxPath()));
        // All 12 fixes appear as waypoints in the first track's first segment.
        assertEquals(12, gpx.getTracks().iterator().next().getTrackSegments().get(0).getWaypoints().size());
        // recording is over: points, resume state and keep-alive are cleared
        assertEquals(0, TrackDao.getInstance().trackPointBox.query().build().count());
        assertEquals("", SPUtils.getInstance().getString(Constant.withUserSuffix("tracking_info"), ""));
        assertFalse(SPUtils.getInstance().getBoolean("GPSLocationTrace"));
        assertNull(DsjApp.instance.getSharedViewModel().routeRecord.getValue());
        // Destroyed only after the asserts, while the finished screen is still reachable.
        stop.pause().stop().destroy();
    }

    @Test
    public void aShortTrackIsNotSavedButClearedAfterTheUserAgrees() {
        // a track needs a name
        ActivityController<TraceStartActivity> start = openTraceStart();
        ((ActivityTraceStartLayoutBinding) start.get().binding).startBtn.performClick();
        // Confirming with an empty name must not start a recording, so the shared routeRecord
        // stays null.
        topPopup(start.get()).findViewById(R.id.start).performClick();
        assertNull(DsjApp.instance.getSharedViewModel().routeRecord.getValue());
        start.pause().stop().destroy();

        // The nameless attempt's screen was destroyed first, so startTrack opens a new one.
        startTrack("短");
        // Five fixes are too few to save, so stopping offers only to clear the track.
        walk(5);
        assertEquals(5, TrackDao.getInstance().trackPointBox.query().build().count());
        // The stop screen stays open with its confirmation popup over it.
        ActivityController<TraceStartActivity> stop = holdStop();
        // The looper runs briefly so the popup can appear; the check below shows nothing was
        // cleared yet.
        idle(100);
        // asked first: nothing is cleared before the user agrees
        assertEquals(5, TrackDao.getInstance().trackPointBox.query().build().count());
        // Confirming with OK clears the recording.
        tapText(topPopup(stop.get()), RuntimeEnvironment.getApplication().getString(android.R.string.ok));

        assertTrue(stop.get().isFinishing());
        assertEquals(0, TrackDao.getInstance().trackPointBox.query().build().count());
        // Nothing is saved: the default folder stays empty.
        assertEquals(0, TrackDao.getInstance().listByParentId(defaultFolder().getId()).size());
        assertNull(DsjApp.instance.getSharedViewModel().routeRecord.getValue());
        assertEquals("", SPUtils.getInstance().getString(Constant.withUserSuffix("tracking_info"), ""));
        // Closed only after the checks on points, folder, view model and stored state.
        stop.pause().stop().destroy();
    }
}
