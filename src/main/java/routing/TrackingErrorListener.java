/*
 * Implements u8 by passing the stored RouteTracker, then the CoreTrackingStatus and CoreError it
 * receives, in that order, to the static RouteTracker.e on each call to a.
 */
package routing;

import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.CoreTrackingStatus;
import com.esri.arcgisruntime.internal.jni.u8;
import com.esri.arcgisruntime.navigation.RouteTracker;

public final class TrackingErrorListener implements u8 {
    public final int kind;
    public final RouteTracker routeTracker;

    public TrackingErrorListener(RouteTracker routeTracker, int i) {
        this.kind = i;
        this.routeTracker = routeTracker;
    }

    @Override
    public final void a(CoreTrackingStatus coreTrackingStatus, CoreError coreError) {
        // The kind given to the constructor is stored but never changes the outcome, since the
        // switch has only a default branch.
        switch (this.kind) {
            default:
                RouteTracker.e(this.routeTracker, coreTrackingStatus, coreError);
                return;
        }
    }
}
