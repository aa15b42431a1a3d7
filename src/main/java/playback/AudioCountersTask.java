/*
 * Runnable that delivers decoder counters through an audio event dispatcher when it runs. The type
 * set at construction picks the static call. Type 0 goes to EventDispatcher.b and any other value
 * goes to EventDispatcher.j, and each call gets the stored dispatcher and counters.
 */
package playback;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class AudioCountersTask implements Runnable {

    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    /**
     * The fields are final, so each run passes the same dispatcher and counters objects.
     */
    public AudioCountersTask(AudioRendererEventListener.EventDispatcher eventDispatcher,DecoderCounters decoderCounters,int n) {
        this.type = n;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                AudioRendererEventListener.EventDispatcher.j(eventDispatcher,decoderCounters);
                return;
            }
            case 0:
        }
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        DecoderCounters decoderCounters = this.counters;
        AudioRendererEventListener.EventDispatcher.b(eventDispatcher,decoderCounters);
    }
}
