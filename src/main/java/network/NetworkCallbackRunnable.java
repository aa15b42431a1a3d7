/*
 * Runs one of two static methods on RequirementsWatcher.NetworkCallback for the held callback:
 * flag 0 calls b, and any other value calls a.
 */
package network;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class NetworkCallbackRunnable implements Runnable {
    public final int flag;
    public final RequirementsWatcher.NetworkCallback requirementsWatcher;

    /**
     * Any int is accepted; only 0 is told apart from the rest.
     */
    public NetworkCallbackRunnable(RequirementsWatcher.NetworkCallback requirementsWatcher, int flag) {
        this.flag = flag;
        this.requirementsWatcher = requirementsWatcher;
    }

    @Override
    public final void run() {
        switch (this.flag) {
            case 0:
                RequirementsWatcher.NetworkCallback.b(this.requirementsWatcher);
                return;
            default:
                RequirementsWatcher.NetworkCallback.a(this.requirementsWatcher);
                return;
        }
    }
}
