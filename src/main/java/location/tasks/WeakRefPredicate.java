/*
 * Tests WeakReference elements by delegating each test to one of two static checks on
 * LocationListenerTransport, chosen by kind.
 */
package location.tasks;

import androidx.core.location.LocationManagerCompat;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class WeakRefPredicate implements Predicate {
    public final int kind;
    /**
     * Both shared instances hold no state besides kind, so one of each can serve every caller.
     */
    public static final WeakRefPredicate listenerFilter = new WeakRefPredicate(0);
    public static final WeakRefPredicate transportFilter = new WeakRefPredicate(1);

    public WeakRefPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return LocationManagerCompat.LocationListenerTransport.d((WeakReference) obj);
            default:
                return LocationManagerCompat.LocationListenerTransport.b((WeakReference) obj);
        }
    }
}
