/*
 * Runnable that calls one of two static HlsSampleStreamWrapper methods on a stored wrapper: b for
 * kind 0, and a for any other kind.
 */
package app.hls;

import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;

public final class HlsSampleTask implements Runnable {

    public final int kind;
    public final HlsSampleStreamWrapper wrapper;

    public HlsSampleTask(HlsSampleStreamWrapper wrapper, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        // The kind is fixed in the constructor, so each instance always calls the same method.
        switch (this.kind) {
            case 0:
                HlsSampleStreamWrapper.b(this.wrapper);
                return;
            default:
                HlsSampleStreamWrapper.a(this.wrapper);
                return;
        }
    }
}
