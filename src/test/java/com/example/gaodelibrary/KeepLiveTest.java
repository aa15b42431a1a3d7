/*
 * Walks the keep-alive path inside a signed-in session started in setUp and finished in tearDown.
 * startKeepLive asks for KeepLiveService, which the test builds and starts itself; the service
 * posts a foreground notification. A screen-off broadcast then makes KeepLive take a wake lock and
 * schedule a repeating alarm, and firing that alarm starts LocationController in RECORD_TRACK
 * mode. A screen-on broadcast releases the lock and cancels the alarm, and stopKeepLive stops the
 * service.
 */
package com.example.gaodelibrary;

import static com.dravator.map.trace.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.alvelin.core.location.LocationController;
import com.alvelin.core.location.LocationMode;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.trace.SignedInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Job X6, keep-alive while a track is recorded: DsjApp.startKeepLive runs KeepLiveService in the foreground; with the
 * screen off a wake lock is held and a repeating LOCATION alarm restarts location in track mode.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepLiveTest {

    /**
     * Port of the session's server, kept so tearDown can finish that session.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        port = SignedInSession.start();
    }

    @After
    public void tearDown() {
        SignedInSession.finish(port);
    }

    @Test
    public void foregroundServiceRunsAndTheScreenOffAlarmRestartsTrackLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // as a started recording leaves it
        SPUtils.getInstance().put("GPSLocationTrace", true, true);
        DsjApp.instance.startKeepLive();

        // Robolectric records startService instead of running it, so the intent is taken here and
        // the service is built by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KeepLiveService.class.getName(), started.getComponent().getClassName());
        // the device's player knows the silent loop it plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // startCommand passes flags 0 and start id 1; the notification appears asynchronously,
        // hence waitFor.
        ServiceController<KeepLiveService> service = Robolectric.buildService(KeepLiveService.class, started).create().startCommand(0, 1);
        waitFor("the foreground notification", () -> shadowOf(service.get()).getLastForegroundNotification() != null);
        // The foreground notification must carry a non-empty title.
        assertTrue(shadowOf(service.get()).getLastForegroundNotification().extras.getCharSequence("android.title").length() > 0);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Receivers run on the main looper, so it is idled before checking the lock.
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager.WakeLock lock = KeepLive.getInstance().wakeLock;
        assertTrue(lock.isHeld());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The repeat interval is 30,000 ms, so the alarm fires every 30 seconds.
        assertEquals(30_000, alarm.getIntervalMs());

        // location is not running; the alarm going off starts it, in track mode
        assertNull(LocationController.getInstance().provider);
        try {
            // Sending the alarm's PendingIntent delivers what the alarm delivers when it goes off;
            // any send failure fails the test.
            alarm.operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationMode.RECORD_TRACK, LocationController.getInstance().getLocationMode());
        assertTrue(LocationController.getInstance().provider.started);

        // screen on: the lock goes and the alarm with it
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isHeld());
        assertNull(alarms.getNextScheduledAlarm());

        DsjApp.instance.stopKeepLive();
        // stopKeepLive asks to stop the same service class that was started.
        assertEquals(KeepLiveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The service built here is destroyed by hand, since the recorded stop did not run it.
        service.destroy();
    }
}
