/*
 * Holds a location, a cached address with its timestamp, and a minimum interval of 2*60*1000 =
 * 120000 ms. It also has a shared instance field and a success/failure callback interface; the
 * class declares no methods using them.
 */
package com.dravator.library_camera.utils;

import com.alvelin.core.location.DsjLocation;

public class LocationAddressUtils {

    public DsjLocation location;
    public long addressTime = System.currentTimeMillis();
    public long minIntervalMillis =2*60*1000L;
    public String address;

    public static volatile LocationAddressUtils instance;

    public interface AddressCallBack {
        void onSuccess(String address);
        void onFail(String message);
    }

}
