package dash;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

/**
 * Runnable that passes a DASH media source to one of two static methods on DashMediaSource. Mode 0
 * calls a and every other mode calls b.
 */
public final class DashMediaSourceTask implements Runnable {
    public final int mode;
    public final DashMediaSource dashMediaSource;

    public DashMediaSourceTask(DashMediaSource dashMediaSource, int mode) {
        this.mode = mode;
        this.dashMediaSource = dashMediaSource;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                DashMediaSource.b(this.dashMediaSource);
                break;
            }
            case 0: {
                DashMediaSource.a(this.dashMediaSource);
            }
        }
    }
}
