/*
 * Implements v8 so that each call to a hands the stored RouteTracker to the static RouteTracker.d.
 * No other value passes through.
 */
package routing;

import com.esri.arcgisruntime.internal.jni.v8;
import com.esri.arcgisruntime.navigation.RouteTracker;

public final class RouteActionListener implements v8 {
    public final int kind;
    public final RouteTracker routeTracker;

    public RouteActionListener(RouteTracker routeTracker, int i) {
        this.kind = i;
        this.routeTracker = routeTracker;
    }

    @Override
    public final void a() {
        // Only a default branch exists, so every kind value runs the same call.
        switch (this.kind) {
            default:
                RouteTracker.d(this.routeTracker);
                return;
        }
    }
}
