/*
 * Listener-set event that forwards an event time and media load data with each listener to one of
 * two DefaultAnalyticsCollector methods.
 */
package app.player.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaLoadInvoker implements ListenerSet.Event {
    /**
     * Only 0 has its own branch; any other number uses the default branch.
     */
    public final int kind;
    public final EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public MediaLoadInvoker(EventTime eventTime, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * The event time is read once into a local and shared by both branches; a listener that is not
     * an AnalyticsListener makes the cast throw.
     */
    @Override
    public final void invoke(Object listener) {
        EventTime eventTime = this.eventTime;
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.j(eventTime, this.mediaLoadData, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.C(eventTime, this.mediaLoadData, (AnalyticsListener) listener);
                return;
        }
    }
}
