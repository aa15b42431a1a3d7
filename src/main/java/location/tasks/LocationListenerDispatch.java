/*
 * Three static hooks each take a listener and a provider name, plus a status code and bundle for
 * status changes, and return at once without reading any argument, so null arguments have no
 * effect.
 */
package location.tasks;

import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

/**
 * 定位监听器的默认回调，均不做任何处理
 */
public final class LocationListenerDispatch {

    public static void dispatchStatusChanged(LocationListenerCompat listener, String provider, int status, Bundle bundle) {
    }

    public static void dispatchProviderEnabled(LocationListenerCompat listener, String provider) {
    }

    public static void dispatchProviderDisabled(LocationListenerCompat listener, String provider) {
    }

}
