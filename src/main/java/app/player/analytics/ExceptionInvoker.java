/*
 * Listener-set event carrying an event time and an exception, which invoke forwards with each
 * listener to one of four DefaultAnalyticsCollector methods picked by kind.
 */
package app.player.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ExceptionInvoker implements ListenerSet.Event {
    /**
     * Values 0, 1 and 2 select their own cases; every other value goes to the default branch.
     */
    public final int kind;
    public final EventTime eventTime;
    public final Exception exception;

    /**
     * Note the argument order: kind comes last, after the exception.
     */
    public ExceptionInvoker(EventTime eventTime, Exception exception, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    /**
     * Each branch passes the same event time and exception, differing only in the collector method
     * called.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.b(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.p0(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.Q(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.v(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
        }
    }
}
