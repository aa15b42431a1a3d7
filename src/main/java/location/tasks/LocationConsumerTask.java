/*
 * Defers handing a Location to a Consumer until run, choosing between two static helpers: kind 0
 * uses LocationManagerCompat.a, and any other kind uses CancellableLocationListener.a.
 */
package location.tasks;

import android.location.Location;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

public final class LocationConsumerTask implements Runnable {
    public final int kind;
    public final Consumer consumer;
    public final Location location;

    /**
     * The consumer and location are passed unchanged to whichever helper kind selects.
     */
    public LocationConsumerTask(Consumer consumer, Location location, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.location = location;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocationManagerCompat.a(consumer, location);
                return;
            default:
                LocationManagerCompat.CancellableLocationListener.a(consumer, location);
                return;
        }
    }
}
