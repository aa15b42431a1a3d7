/*
 * Defers one of two static calls on a PreRGnssStatusTransport with its executor until run: kind 0
 * chooses a, and any other kind chooses d.
 */
package location.tasks;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class PreRGnssTask implements Runnable {
    public final int kind;
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    public final Executor executor;

    /**
     * Transport and executor are passed on unchanged, and kind is stored without a range check.
     */
    public PreRGnssTask(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor, int kind) {
        this.kind = kind;
        this.transport = transport;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocationManagerCompat.PreRGnssStatusTransport.a(transport, executor);
                return;
            default:
                LocationManagerCompat.PreRGnssStatusTransport.d(transport, executor);
                return;
        }
    }
}
