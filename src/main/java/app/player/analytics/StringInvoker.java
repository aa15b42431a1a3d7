/*
 * Listener-set event carrying an event time and a string, forwarded with each listener to one of
 * two DefaultAnalyticsCollector methods by kind.
 */
package app.player.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class StringInvoker implements ListenerSet.Event {
    /**
     * Case 0 has its own branch; any other value uses the default one.
     */
    public final int kind;
    public final EventTime eventTime;
    public final String text;

    public StringInvoker(EventTime eventTime, String text, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.text = text;
    }

    /**
     * A null text is passed on as is; a listener that is not an AnalyticsListener makes the cast
     * throw.
     */
    @Override
    public final void invoke(Object listener) {
        EventTime eventTime = this.eventTime;
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.V(eventTime, this.text, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.m0(eventTime, this.text, (AnalyticsListener) listener);
                return;
        }
    }
}
