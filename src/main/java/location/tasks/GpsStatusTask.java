/*
 * Defers one of two static calls on a GpsStatusTransport with its executor until run: kind 0 calls
 * c, and every other kind calls d.
 */
package location.tasks;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class GpsStatusTask implements Runnable {
    public final int kind;
    public final LocationManagerCompat.GpsStatusTransport transport;
    public final Executor executor;

    /**
     * Kind is not range-checked, so any value other than 0 selects d.
     */
    public GpsStatusTask(LocationManagerCompat.GpsStatusTransport transport, Executor executor, int kind) {
        this.kind = kind;
        this.transport = transport;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocationManagerCompat.GpsStatusTransport.c(transport, executor);
                return;
            default:
                LocationManagerCompat.GpsStatusTransport.d(transport, executor);
                return;
        }
    }
}
