/*
 * Offers one static method per audio renderer event, and each takes the listener plus that event's
 * data. Every body is empty, so no call reads the listener or its arguments, none can fail on null
 * input, and the listener sees nothing.
 */
package playback;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * No-op callbacks for an {@link AudioRendererEventListener}.
 */
public final class AudioEventHelper {

    public static void notifyPositionAdvancing(AudioRendererEventListener audioRendererEventListener,long timeMs) {
    }

    /**
     * The buffer size, its duration and the elapsed time are all accepted and dropped.
     */
    public static void notifyUnderrun(AudioRendererEventListener audioRendererEventListener,int bufferSize,long bufferSizeMs,long elapsedMs) {
    }

    public static void notifyAudioEnabled(AudioRendererEventListener audioRendererEventListener,DecoderCounters decoderCounters) {
    }

    /**
     * The decoder name and both timing values are unused.
     */
    public static void notifyDecoderInitialized(AudioRendererEventListener audioRendererEventListener,String decoderName,long initializedTimestampMs,long initializationDurationMs) {
    }

    public static void notifyDecoderReleased(AudioRendererEventListener audioRendererEventListener,String decoderName) {
    }

    public static void notifyAudioDisabled(AudioRendererEventListener audioRendererEventListener,DecoderCounters decoderCounters) {
    }

    /**
     * This sits beside the variant below that also takes a reuse evaluation; both discard the
     * format.
     */
    @Deprecated
    public static void notifyInputFormatChanged(AudioRendererEventListener audioRendererEventListener,Format format) {
    }

    public static void notifyInputFormatChangedWithReuse(AudioRendererEventListener audioRendererEventListener,Format format,DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    /**
     * Sink errors and codec errors are both swallowed; neither method rethrows or logs the
     * exception.
     */
    public static void notifySinkError(AudioRendererEventListener audioRendererEventListener,Exception exception) {
    }

    public static void notifySkipSilenceChanged(AudioRendererEventListener audioRendererEventListener,boolean enabled) {
    }

    public static void notifyCodecError(AudioRendererEventListener audioRendererEventListener,Exception exception) {
    }

}
