/*
 * Receives each fix, as a DsjLocation, that HmsLocationProvider or LocationController delivers.
 */
package com.alvelin.core.location;

/**
 * 定位回调
 */
public interface LocationListener {
    void onLocationChanged(DsjLocation dsjLocation);
}
