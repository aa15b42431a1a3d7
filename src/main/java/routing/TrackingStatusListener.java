/*
 * Implements jb by passing the stored RouteTracker and each CoreTrackingStatus received by a to
 * the static RouteTracker.b.
 */
package routing;

import com.esri.arcgisruntime.internal.jni.CoreTrackingStatus;
import com.esri.arcgisruntime.internal.jni.jb;
import com.esri.arcgisruntime.navigation.RouteTracker;

public final class TrackingStatusListener implements jb {
    public final int kind;
    public final RouteTracker routeTracker;

    public TrackingStatusListener(RouteTracker routeTracker, int i) {
        this.kind = i;
        this.routeTracker = routeTracker;
    }

    @Override
    public final void a(CoreTrackingStatus coreTrackingStatus) {
        // With only a default branch, every kind value takes the same path.
        switch (this.kind) {
            default:
                RouteTracker.b(this.routeTracker, coreTrackingStatus);
                return;
        }
    }
}
