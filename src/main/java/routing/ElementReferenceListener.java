/*
 * Passes each CoreElementReference given to a, the ca interface method, straight to the static
 * RouteTracker.c together with the stored tracker.
 */
package routing;

import com.esri.arcgisruntime.internal.jni.CoreElementReference;
import com.esri.arcgisruntime.internal.jni.ca;
import com.esri.arcgisruntime.navigation.RouteTracker;

public final class ElementReferenceListener implements ca {
    public final int kind;
    public final RouteTracker routeTracker;

    public ElementReferenceListener(RouteTracker routeTracker, int i) {
        this.kind = i;
        this.routeTracker = routeTracker;
    }

    @Override
    public final void a(CoreElementReference coreElementReference) {
        // kind is kept but has no effect, because the switch has only a default branch.
        switch (this.kind) {
            default:
                RouteTracker.c(this.routeTracker, coreElementReference);
                return;
        }
    }
}
