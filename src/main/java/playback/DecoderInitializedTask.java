/*
 * Runnable that reports a decoder's initialization to either an audio or a video event dispatcher.
 * The constructor used fixes type, 0 for audio and 1 for video, and stores the target as Object
 * along with the decoder name and two time values. run casts the target back by type: 0 calls the
 * audio EventDispatcher.f and any other value calls the video EventDispatcher.g.
 */
package playback;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class DecoderInitializedTask implements Runnable {
    public final int type;
    /**
     * Its class matches type in every instance, because both are final and set together in each
     * constructor, so the casts in run cannot fail.
     */
    public final Object target;
    public final String name;
    public final long initializationTimeMs;
    public final long timestamp;

    public DecoderInitializedTask(AudioRendererEventListener.EventDispatcher eventListener,String name,long initializationTimeMs,long timestamp) {
        this.type = 0;
        this.target = eventListener;
        this.name = name;
        this.initializationTimeMs = initializationTimeMs;
        this.timestamp = timestamp;
    }

    public DecoderInitializedTask(VideoRendererEventListener.EventDispatcher eventDispatcher,String decoderName,long initTimeMs,long time) {
        this.type = 1;
        this.target = eventDispatcher;
        this.name = decoderName;
        this.initializationTimeMs = initTimeMs;
        this.timestamp = time;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                VideoRendererEventListener.EventDispatcher videoDispatcher = (VideoRendererEventListener.EventDispatcher) this.target;
                String decoderName = this.name;
                // The name and both times are passed in the order they were stored.
                long initTimeMs = this.initializationTimeMs;
                long time = this.timestamp;
                VideoRendererEventListener.EventDispatcher.g(videoDispatcher,decoderName,initTimeMs,time);
                return;
            }
            case 0:
        }
        AudioRendererEventListener.EventDispatcher audioDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
        String decoderName = this.name;
        long initTimeMs = this.initializationTimeMs;
        long time = this.timestamp;
        AudioRendererEventListener.EventDispatcher.f(audioDispatcher,decoderName,initTimeMs,time);
    }
}
