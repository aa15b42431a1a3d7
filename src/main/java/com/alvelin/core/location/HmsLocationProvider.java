package com.alvelin.core.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 定位源：从系统 LocationManager 取 GPS/网络定位，转成 DsjLocation 交给回调
 */
public class HmsLocationProvider implements android.location.LocationListener {
    public static final String TAG = "HmsLocationProvider";
    /**
     * Milliseconds between fixes in NORMAL mode.
     */
    public static final long NORMAL_INTERVAL = 3000L;
    /**
     * Milliseconds between fixes in RECORD_TRACK mode.
     */
    public static final long RECORD_TRACK_INTERVAL = 1000L;
    /**
     * A network fix is dropped while the last GPS fix is younger than this many milliseconds.
     */
    public static final long GPS_PREFERRED_TIME = 10000L;
    /**
     * A fix within this many metres of the last geocoded one takes its address.
     */
    public static final float ADDRESS_REUSE_DISTANCE = 100f;

    public final Context context;
    public final LocationListener callback;
    public LocationManager locationManager;
    public LocationMode mode = LocationMode.NORMAL;
    public boolean started;
    public boolean hasFix;
    /**
     * elapsedRealtime of the last GPS fix, -1 before the first.
     */
    public long lastGpsFixTime = -1L;

    public ExecutorService geocodeExecutor;
    public volatile boolean geocoding;
    public volatile String lastAddress;
    public volatile Location lastAddressLocation;

    public HmsLocationProvider(Context context, LocationListener callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
    }

    public void startLocation(LocationMode mode) {
        this.mode = mode;
        start(this, context);
    }

    /**
     * (Re)requests updates for the provider's mode: GPS always, network too in NORMAL mode. Before
     * the first live fix the newest last-known fix is handed on, marked as such.
     */
    public static void start(HmsLocationProvider provider, Context context) {
        if (provider.locationManager == null) {
            provider.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        LocationManager manager = provider.locationManager;
        if (manager == null) {
            return;
        }
        boolean recordTrack = provider.mode == LocationMode.RECORD_TRACK;
        long interval = recordTrack ? RECORD_TRACK_INTERVAL : NORMAL_INTERVAL;
        List<String> providers = manager.getAllProviders();
        try {
            manager.removeUpdates(provider);
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0f, provider, Looper.getMainLooper());
            }
            if (!recordTrack && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 0f, provider, Looper.getMainLooper());
            }
            provider.started = true;
            if (!provider.hasFix) {
                Location lastKnown = null;
                for (String name : providers) {
                    Location location = manager.getLastKnownLocation(name);
                    if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                        lastKnown = location;
                    }
                }
                if (lastKnown != null) {
                    provider.deliver(new DsjLocation(lastKnown, true));
                }
            }
        } catch (SecurityException e) {
            // No location permission yet: nothing is started, the next start tries again.
            Log.e(TAG, "location permission missing", e);
        }
    }

    public void stop() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        long now = SystemClock.elapsedRealtime();
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            lastGpsFixTime = now;
        } else if (lastGpsFixTime != -1L && now - lastGpsFixTime < GPS_PREFERRED_TIME) {
            return;
        }
        hasFix = true;
        deliver(new DsjLocation(location, false));
    }

    public void deliver(DsjLocation location) {
        lookupAddress(location);
        callback.onLocationChanged(location);
    }

    /**
     * Gives the fix the last geocoded address when it is near that place, else starts a reverse
     * geocode (one at a time, off the main thread) that fills the address in when it returns.
     */
    public void lookupAddress(DsjLocation location) {
        Location addressLocation = lastAddressLocation;
        if (lastAddress != null && addressLocation != null && location.distanceTo(addressLocation) < ADDRESS_REUSE_DISTANCE) {
            location.address = lastAddress;
            return;
        }
        if (geocoding || !Geocoder.isPresent()) {
            return;
        }
        geocoding = true;
        if (geocodeExecutor == null) {
            geocodeExecutor = Executors.newSingleThreadExecutor();
        }
        geocodeExecutor.execute(() -> {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    String text = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
                    if (text != null) {
                        location.address = text;
                        lastAddress = text;
                        lastAddressLocation = location;
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "reverse geocode failed", e);
            } finally {
                geocoding = false;
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
