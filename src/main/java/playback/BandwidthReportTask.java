/*
 * Runnable that delivers a bandwidth sample of count, elapsed time and bytes to one of two
 * targets. Each constructor fixes type, 0 for an audio event dispatcher and 1 for a bandwidth
 * handler-listener pair, and stores the target as Object. run casts the target back according to
 * type and calls the matching static method.
 */
package playback;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class BandwidthReportTask implements Runnable {
    public final int type;

    public final int count;
    public final long elapsed;
    public final long bytes;

    /**
     * Typed as Object so one field can hold either target; its class always matches type, because
     * only the constructors set these final fields.
     */
    public final Object target;

    public BandwidthReportTask(AudioRendererEventListener.EventDispatcher target,int count,long elapsed,long bytes) {
        this.type = 0;
        this.target = target;
        this.count = count;
        this.elapsed = elapsed;
        this.bytes = bytes;
    }

    public BandwidthReportTask(BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener handlerAndListener,int count,long elapsed,long bytes) {
        this.type = 1;
        this.target = handlerAndListener;
        this.count = count;
        this.elapsed = elapsed;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener handlerAndListener = (BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener) this.target;
                int count = this.count;
                long elapsed = this.elapsed;
                long bytes = this.bytes;
                BandwidthMeter.EventListener.EventDispatcher.a(handlerAndListener,count,elapsed,bytes);
                return;
            }
            case 0:
        }
        // Type 0 goes to EventDispatcher.i; in both calls the three values keep the order in which
        // they were stored.
        AudioRendererEventListener.EventDispatcher target = (AudioRendererEventListener.EventDispatcher) this.target;
        int count = this.count;
        long elapsed = this.elapsed;
        long bytes = this.bytes;
        AudioRendererEventListener.EventDispatcher.i(target,count,elapsed,bytes);
    }
}
