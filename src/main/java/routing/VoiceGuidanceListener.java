/*
 * Implements e7 by passing the stored RouteTracker and each CoreVoiceGuidance received by a to the
 * static RouteTracker.a.
 */
package routing;

import com.esri.arcgisruntime.internal.jni.CoreVoiceGuidance;
import com.esri.arcgisruntime.internal.jni.e7;
import com.esri.arcgisruntime.navigation.RouteTracker;

public final class VoiceGuidanceListener implements e7 {
    public final int kind;
    public final RouteTracker routeTracker;

    public VoiceGuidanceListener(RouteTracker routeTracker, int i) {
        this.kind = i;
        this.routeTracker = routeTracker;
    }

    @Override
    public final void a(CoreVoiceGuidance coreVoiceGuidance) {
        // The kind field is ignored here, because the switch has a default branch alone.
        switch (this.kind) {
            default:
                RouteTracker.a(this.routeTracker, coreVoiceGuidance);
                return;
        }
    }
}
