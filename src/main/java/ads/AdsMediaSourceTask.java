/*
 * Runnable that, when run, passes one ads media source and its component listener to one of two
 * static methods on AdsMediaSource. The integer given at construction picks the method, so one
 * class serves as two deferred actions.
 */
package ads;

import com.google.android.exoplayer2.source.ads.AdsMediaSource;

public final class AdsMediaSourceTask
implements Runnable {
    public final int action;
    public final AdsMediaSource mediaSource;
    public final AdsMediaSource.ComponentListener componentListener;

    /**
     * The action code is the last argument, even though it is the first field set.
     */
    public AdsMediaSourceTask(AdsMediaSource adsMediaSource, AdsMediaSource.ComponentListener componentListener, int i) {
        this.action = i;
        this.mediaSource = adsMediaSource;
        this.componentListener = componentListener;
    }

    @Override
    public final void run() {
        int n = this.action;
        AdsMediaSource.ComponentListener componentListener = this.componentListener;
        AdsMediaSource adsMediaSource = this.mediaSource;
        // Action 0 calls b; every other value, negative ones included, calls c.
        switch (n) {
            case 0: {
                AdsMediaSource.b(adsMediaSource, componentListener);
                break;
            }
            default: {
                AdsMediaSource.c(adsMediaSource, componentListener);
                break;
            }
        }
    }
}
