package com.alvelin.core.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * 定位结果：系统 Location 加上地址、GPS 信号强度和是否为缓存的上次位置
 */
public class DsjLocation extends Location {

    public static final int GPS_ACCURACY_UNKNOWN = -1;
    public static final int GPS_ACCURACY_WEAK = 0;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_STRONG = 2;

    /**
     * Filled in later by a reverse geocode when one is available; null until then.
     */
    public volatile String address;
    /**
     * True for a fix taken from LocationManager.getLastKnownLocation rather than a live update.
     */
    public boolean lastKnownLocation;

    public DsjLocation(Location location, boolean lastKnownLocation) {
        super(location);
        this.lastKnownLocation = lastKnownLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isLastKnownLocation() {
        return lastKnownLocation;
    }

    /**
     * Signal strength of a GPS fix from its accuracy: within 10 m strong, within 30 m good, else
     * weak. Fixes of other providers, or without accuracy, are unknown.
     */
    public int getGpsAccuracyStatus() {
        if (!LocationManager.GPS_PROVIDER.equals(getProvider()) || !hasAccuracy()) {
            return GPS_ACCURACY_UNKNOWN;
        }
        if (getAccuracy() <= 10f) {
            return GPS_ACCURACY_STRONG;
        }
        return getAccuracy() <= 30f ? GPS_ACCURACY_GOOD : GPS_ACCURACY_WEAK;
    }
}
