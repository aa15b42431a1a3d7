/*
 * Runnable that passes an exception to an audio event dispatcher when it runs. Type 0 calls
 * EventDispatcher.c and any other value calls EventDispatcher.d, each with the dispatcher and
 * exception stored at construction.
 */
package playback;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioExceptionTask implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;

    /**
     * The exception is held, not thrown; run only hands it on, so a null exception is passed along
     * unchanged.
     */
    public AudioExceptionTask(AudioRendererEventListener.EventDispatcher eventDispatcher,Exception exception,int n) {
        this.type = n;
        this.dispatcher = eventDispatcher;
        this.error = exception;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                Exception exception = this.error;
                AudioRendererEventListener.EventDispatcher.d(eventDispatcher,exception);
                return;
            }
            case 0:
        }
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        Exception exception = this.error;
        AudioRendererEventListener.EventDispatcher.c(eventDispatcher,exception);
    }
}
