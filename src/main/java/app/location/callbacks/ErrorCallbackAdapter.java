/*
 * Receives core error callbacks and routes each to either a geotrigger monitor or an indoors
 * location data source, chosen by which constructor built the adapter. The two constructors set
 * kind and target together, so the cast in a always matches the stored object.
 */
package app.location.callbacks;

import com.esri.arcgisruntime.geotriggers.GeotriggerMonitor;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.ad;
import com.esri.arcgisruntime.location.IndoorsLocationDataSource;

/**
 * Error callback that forwards to a GeotriggerMonitor (kind 0) or an IndoorsLocationDataSource (kind 1).
 */
public final class ErrorCallbackAdapter implements ad {
    /**
     * 0 when built for a GeotriggerMonitor, 1 for an IndoorsLocationDataSource; no other value is
     * set by the constructors.
     */
    public final int kind;
    public final Object target;

    public ErrorCallbackAdapter(GeotriggerMonitor geotriggerMonitor) {
        this.kind = 0;
        this.target = geotriggerMonitor;
    }

    public ErrorCallbackAdapter(IndoorsLocationDataSource indoorsLocationDataSource) {
        this.kind = 1;
        this.target = indoorsLocationDataSource;
    }

    /**
     * Passes the stored target and the error to the static method of the target's own class; kind
     * 1 is served by the default branch.
     */
    @Override
    public final void a(CoreError coreError) {
        switch (this.kind) {
            case 0:
                GeotriggerMonitor.c((GeotriggerMonitor) this.target, coreError);
                return;
            default:
                IndoorsLocationDataSource.h((IndoorsLocationDataSource) this.target, coreError);
                return;
        }
    }
}
