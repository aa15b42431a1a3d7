package com.alvelin.core.location;

import com.alvelin.core.App;
import com.alvelin.core.location.utils.Maths;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位管理（单例）：按模式开始/停止定位，保存当前位置并分发给监听者，判断轨迹点是否有效
 */
public class LocationController implements LocationListener {
    /**
     * A fix less accurate than this many metres is no track point.
     */
    public static final float MAX_TRACK_ACCURACY = 50f;
    /**
     * Metres a second: a point farther from the last track point than this speed allows is a jump.
     */
    public static final double MAX_TRACK_SPEED = 100.0;

    private static volatile LocationController instance;

    public final List<LocationListener> listeners = new CopyOnWriteArrayList<>();
    public HmsLocationProvider provider;
    public LocationMode locationMode;
    public volatile DsjLocation currentLocation;
    /**
     * The last point isValidLocationPoint accepted; null after resetLastLocation.
     */
    public DsjLocation lastLocation;

    public static LocationController getInstance() {
        if (instance == null) {
            synchronized (LocationController.class) {
                if (instance == null) {
                    instance = new LocationController();
                }
            }
        }
        return instance;
    }

    /**
     * Starts locating in the given mode; a running controller switches to it. Starting again in
     * the running mode changes nothing.
     */
    public void startLocation(LocationMode mode) {
        if (provider == null) {
            provider = new HmsLocationProvider(App.getInstance(), this);
        }
        if (provider.started && mode == locationMode) {
            return;
        }
        locationMode = mode;
        provider.startLocation(mode);
    }

    public void stopLocation() {
        if (provider != null) {
            provider.stop();
        }
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public DsjLocation getCurrentLocation() {
        return currentLocation;
    }

    public void addLocationListener(LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLocationListener(LocationListener listener) {
        listeners.remove(listener);
    }

    public void resetLastLocation() {
        lastLocation = null;
    }

    /**
     * Whether a fix may go into a track: real coordinates, accuracy within MAX_TRACK_ACCURACY, and
     * no faster than MAX_TRACK_SPEED from the last accepted point. An accepted fix becomes that
     * last point.
     */
    public boolean isValidLocationPoint(DsjLocation location) {
        if (location == null) {
            return false;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if ((latitude == 0.0 && longitude == 0.0) || Math.abs(latitude) > 90.0 || Math.abs(longitude) > 180.0) {
            return false;
        }
        if (location.hasAccuracy() && location.getAccuracy() > MAX_TRACK_ACCURACY) {
            return false;
        }
        DsjLocation last = lastLocation;
        if (last != null) {
            long seconds = (location.getTime() - last.getTime()) / 1000L;
            double distance = Maths.calculateDistance(last.getLatitude(), last.getLongitude(), latitude, longitude);
            if (distance > MAX_TRACK_SPEED * Math.max(seconds, 1L)) {
                return false;
            }
        }
        lastLocation = location;
        return true;
    }

    @Override
    public void onLocationChanged(DsjLocation dsjLocation) {
        currentLocation = dsjLocation;
        runTask(this);
    }

    /**
     * Hands the controller's current location to every listener.
     */
    public static void runTask(LocationController controller) {
        DsjLocation location = controller.currentLocation;
        if (location == null) {
            return;
        }
        for (LocationListener listener : controller.listeners) {
            listener.onLocationChanged(location);
        }
    }
}
