/*
 * Defers a call carrying a LocationListenerTransport, a LocationListenerCompat and a provider name
 * until run. At that point kind 0 forwards them to LocationListenerTransport.f, and any other kind
 * forwards them to g.
 */
package location.tasks;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class LocationListenerTask implements Runnable {
    public final int kind;
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final String provider;

    /**
     * The three values are stored as given and passed in the same order to either method; kind is
     * not range-checked.
     */
    public LocationListenerTask(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, String provider, int kind) {
        this.kind = kind;
        this.transport = transport;
        this.listener = listener;
        this.provider = provider;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocationManagerCompat.LocationListenerTransport.f(transport, listener, provider);
                return;
            default:
                LocationManagerCompat.LocationListenerTransport.g(transport, listener, provider);
                return;
        }
    }
}
