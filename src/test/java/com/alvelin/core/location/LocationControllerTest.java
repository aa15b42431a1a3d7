/*
 * Tests LocationController against Robolectric's shadow LocationManager, with both location
 * permissions granted before each test. The first test feeds hand-built fixes to
 * isValidLocationPoint and checks which ones the track-point filter accepts. The second pushes
 * simulated fixes through the manager and checks what a listener receives and what
 * getCurrentLocation holds. The third checks which provider requests, at which intervals, each
 * LocationMode registers. Each test builds a fresh controller, and the asserts read back the
 * requests the shadow manager keeps.
 */
package com.alvelin.core.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Looper;
import android.os.SystemClock;

import com.alvelin.core.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The location controller the map, the camera and track recording stand on. */
@RunWith(RobolectricTestRunner.class)
public class LocationControllerTest {

    private LocationController controller;
    private ShadowLocationManager shadowManager;

    @Before
    public void setUp() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Both permissions are granted on the application before any test asks for location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        controller = new LocationController();
    }

    /**
     * Builds a fix from a provider, coordinates, accuracy in metres and wall-clock time in ms,
     * stamped with the elapsed-realtime clock at the moment it is built. The result is also passed
     * where a plain Location is expected, so DsjLocation is a Location.
     */
    private static DsjLocation fix(String provider, double lat, double lng, float accuracy, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        location.setTime(time);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return new DsjLocation(location, false);
    }

    @Test
    public void trackPointNeedsRealCoordinatesGoodAccuracyAndNoJump() {
        // A fix at (0, 0) is refused even at 5 m accuracy.
        assertFalse(controller.isValidLocationPoint(fix("gps", 0, 0, 5, 1_000)));
        // 80 m accuracy is refused, while the same point at 8 m on the next line passes and
        // becomes the point later fixes are measured from.
        assertFalse(controller.isValidLocationPoint(fix("gps", 39.9, 116.4, 80, 1_000)));
        assertTrue(controller.isValidLocationPoint(fix("gps", 39.9, 116.4, 8, 1_000)));
        // about 55 m in 2 s is a walk; about 5.5 km in 2 s more is a jump
        assertTrue(controller.isValidLocationPoint(fix("gps", 39.9005, 116.4, 8, 3_000)));
        // From the accepted 39.9005 point, 0.0495 degrees of latitude in 2 s is refused.
        assertFalse(controller.isValidLocationPoint(fix("gps", 39.95, 116.4, 8, 5_000)));
        // the rejected jump did not become the reference point
        assertTrue(controller.isValidLocationPoint(fix("gps", 39.901, 116.4, 8, 6_000)));

        controller.resetLastLocation();
        // After resetLastLocation there is no earlier point to jump from, so the far 39.95 fix
        // that was refused before now passes.
        assertTrue(controller.isValidLocationPoint(fix("gps", 39.95, 116.4, 8, 7_000)));
    }

    @Test
    public void fedFixReachesListenersAsCurrentLocation() {
        // A network fix is set as last known. startLocation hands it to the listener at once,
        // flagged as last known, before any live update arrives.
        Location lastKnown = fix("network", 30.0, 120.0, 40, 500);
        shadowManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, lastKnown);
        List<DsjLocation> received = new ArrayList<>();
        LocationListener listener = received::add;
        controller.addLocationListener(listener);

        controller.startLocation(LocationMode.NORMAL);
        // The count is already 1 with no looper idle, so that first delivery happens inside
        // startLocation itself.
        assertEquals(1, received.size());
        assertTrue(received.get(0).isLastKnownLocation());

        shadowManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4, 6, 2_000));
        // Simulated updates reach the controller through the main looper, so the looper is idled
        // before each count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
        DsjLocation delivered = received.get(1);
        assertEquals(39.9, delivered.getLatitude(), 1e-9);
        assertEquals(116.4, delivered.getLongitude(), 1e-9);
        assertFalse(delivered.isLastKnownLocation());
        // A 6 m GPS fix is rated GPS_ACCURACY_STRONG.
        assertEquals(DsjLocation.GPS_ACCURACY_STRONG, delivered.getGpsAccuracyStatus());
        assertSame(delivered, controller.getCurrentLocation());

        // a network fix right after a GPS fix does not replace it; once the GPS fix is old it does
        shadowManager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 30.0, 120.0, 40, 3_000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
        // Advancing the looper 11 s also advances elapsed realtime. fix() stamps that clock when
        // it builds a fix, so the next network fix is 11 s newer than the GPS fix and replaces it:
        // the count goes to 3 and the current provider becomes network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        shadowManager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 30.0, 120.0, 40, 14_000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, received.size());
        assertEquals(LocationManager.NETWORK_PROVIDER, controller.getCurrentLocation().getProvider());

        // With the listener removed, a later GPS fix still updates getCurrentLocation to 39.91,
        // but the list stays at 3.
        controller.removeLocationListener(listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.91, 116.4, 6, 19_000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, received.size());
        assertEquals(39.91, controller.getCurrentLocation().getLatitude(), 1e-9);
    }

    @Test
    public void recordTrackModeAsksGpsOnlyAndOftener() {
        controller.startLocation(LocationMode.NORMAL);
        // NORMAL mode registers one GPS request at NORMAL_INTERVAL and one network request.
        assertEquals(HmsLocationProvider.NORMAL_INTERVAL, gpsInterval());
        assertEquals(1, shadowManager.getLocationRequests(LocationManager.NETWORK_PROVIDER).size());

        // Starting again with another mode replaces the earlier requests: gpsInterval still finds
        // exactly one GPS request, and the network list is empty.
        controller.startLocation(LocationMode.RECORD_TRACK);
        assertEquals(LocationMode.RECORD_TRACK, controller.getLocationMode());
        assertEquals(HmsLocationProvider.RECORD_TRACK_INTERVAL, gpsInterval());
        assertEquals(0, shadowManager.getLocationRequests(LocationManager.NETWORK_PROVIDER).size());

        // stopLocation removes the GPS request and clears the current location.
        controller.stopLocation();
        assertEquals(0, shadowManager.getLocationRequests(LocationManager.GPS_PROVIDER).size());
        assertNull(controller.getCurrentLocation());
    }

    /**
     * Fails unless exactly one GPS request is registered, then returns its interval in ms. A
     * request left over from an earlier mode would fail here.
     */
    private long gpsInterval() {
        List<LocationRequest> requests = shadowManager.getLocationRequests(LocationManager.GPS_PROVIDER);
        assertEquals(1, requests.size());
        return requests.get(0).getIntervalMillis();
    }
}
