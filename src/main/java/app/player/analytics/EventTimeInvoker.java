/*
 * Event object for an ExoPlayer listener set that, when invoked for a listener, forwards its
 * stored event time to one of seven DefaultAnalyticsCollector static methods chosen by an integer
 * kind. One instance can be invoked for many listeners, since its fields never change.
 */
package app.player.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class EventTimeInvoker implements ListenerSet.Event {
    public final EventTime eventTime;
    /**
     * Selects the forwarding target: 0 to 5 pick a specific method, and any other value, negative
     * or above 5, falls to the default branch.
     */
    public final int kind;

    public EventTimeInvoker(EventTime eventTime, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
    }

    /**
     * The listener must be an AnalyticsListener, or the cast throws ClassCastException before any
     * method is called.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.J(this.eventTime, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.Y(this.eventTime, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.t(this.eventTime, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.H(this.eventTime, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.h0(this.eventTime, (AnalyticsListener) listener);
                return;
            case 5:
                DefaultAnalyticsCollector.q0(this.eventTime, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.y(this.eventTime, (AnalyticsListener) listener);
                return;
        }
    }
}
