/*
 * Starts location updates for a cached request by handing it first to a native provider and then
 * to the NLP client. A null request is logged and dropped. Otherwise, while holding a lock on the
 * native provider, listed priorities are mapped to the "network" provider name and sent to the
 * native provider. Reflection-type failures of that call trigger a fallback request. The request
 * is then passed on to NlpClient whatever the native step did.
 */
package com.huawei.location.provider;

import android.text.TextUtils;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.location.cache.RequestCache;
import com.huawei.location.callback.LocationCallback;
import com.huawei.location.gnss.api.NativeLocationProvider;
import com.huawei.location.lite.common.log.LogLocation;
import com.huawei.location.nlp.api.NlpClient;

import java.lang.reflect.InvocationTargetException;

public class NlpProvider {
    /**
     * Created once per NlpProvider; it is the object locked in requestLocation.
     */
    public NativeLocationProvider nativeProvider;

    public NlpProvider() {
        this.nativeProvider = new NativeLocationProvider();
    }

    public void requestLocation(RequestCache requestCache) {
        RequestLocationUpdatesRequest requestLocationUpdatesRequest = requestCache.request;
        // Returning here means neither the native provider nor NlpClient sees this request.
        if (requestLocationUpdatesRequest == null) {
            LogLocation.e("NLPProvider", "locationRequest is invalid");
            return;
        }

        StringBuilder sb = new StringBuilder("requestLocation, LocationRequest is ");
        sb.append(requestLocationUpdatesRequest.getLocationRequest().toString());
        LogLocation.e("NLPProvider", sb.toString());

        NativeLocationProvider nativeLocationProvider = this.nativeProvider;
        RequestLocationUpdatesRequest requestLocationUpdatesRequest2 = requestCache.request;
        LocationCallback locationCallback = requestCache.callback;
        // Locking the provider means calls through this method on the same instance run their
        // native or fallback requests one at a time.
        synchronized (nativeLocationProvider) {
            LocationRequest locationRequest = null;
            // A request without a callback leaves locationRequest null, so only the
            // illegal-argument log happens, though NlpClient is still called below.
            if (requestLocationUpdatesRequest2 != null && locationCallback != null) {
                locationRequest = requestLocationUpdatesRequest2.getLocationRequest();
            }
            if (locationRequest == null) {
                LogLocation.c("NativeNetworkProvider", "requestLocationFromNative, illegal argument");
            } else {
                String str2;
                int priority = locationRequest.getPriority();
                // Only these four priority values select "network"; any other value, such as 105,
                // leaves the name empty and skips the native request.
                if (priority == 100 || priority == 102 || priority == 104 || priority == 300) {
                    str2 = "network";
                } else {
                    str2 = "";
                }
                if (!TextUtils.isEmpty(str2)) {
                    // Capping at Long.MAX_VALUE leaves every long unchanged (5000 stays 5000); the
                    // float cap only turns positive infinity into Float.MAX_VALUE.
                    long j = Math.min(locationRequest.getInterval(), 9223372036854775807L);
                    float f = Math.min(locationRequest.getSmallestDisplacement(), 3.4028235E38f);
                    // Set when the native request fails in a way that allows the fallback request
                    String fallbackReason = null;
                    try {
                        nativeLocationProvider.requestNative(locationCallback, locationRequest, str2, j, f);
                    } catch (ClassNotFoundException unused) {
                        fallbackReason = "requestLocationByNative ClassNotFoundException";
                    } catch (IllegalAccessException unused2) {
                        fallbackReason = "requestLocationByNative IllegalAccessException";
                    } catch (InstantiationException unused3) {
                        fallbackReason = "requestLocationByNative InstantiationException";
                    } catch (NoSuchMethodException unused4) {
                        fallbackReason = "requestLocationByNative NoSuchMethodException";
                    } catch (InvocationTargetException unused5) {
                        fallbackReason = "requestLocationByNative InvocationTargetException";
                    } catch (SecurityException unused6) {
                        LogLocation.c("NativeNetworkProvider", "requestLocationByNative SecurityException");
                    } catch (Exception unused7) {
                        LogLocation.c("NativeNetworkProvider", "requestLocationByNative other exception");
                    }
                    // The fallback runs outside the try, so an exception it throws leaves this
                    // method before NlpClient is reached.
                    if (fallbackReason != null) {
                        LogLocation.c("NativeNetworkProvider", fallbackReason);
                        nativeLocationProvider.requestFallback(str2, j, f, locationCallback);
                    }
                }
            }
        }
        // Runs after the lock is released, for every request that passed the null check.
        NlpClient.getInstance().handleRequest(requestCache.request);
    }
}
