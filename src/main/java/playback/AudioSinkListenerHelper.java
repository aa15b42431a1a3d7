/*
 * Four static methods for audio sink listener events, all with empty bodies, so neither the
 * listener nor the values are read and null input is accepted.
 */
package playback;

import com.google.android.exoplayer2.audio.AudioSink;

/**
 * No-op callbacks for an {@link AudioSink.Listener}.
 */
public final class AudioSinkListenerHelper {

    public static void notifyPositionDiscontinuity(AudioSink.Listener listener) {
    }

    public static void notifyOffloadBufferEmptying(AudioSink.Listener listener,long l) {
    }

    public static void notifyOffloadBufferFull(AudioSink.Listener listener,long l) {
    }

    public static void notifyAudioSinkError(AudioSink.Listener listener,Exception exception) {
    }

}
