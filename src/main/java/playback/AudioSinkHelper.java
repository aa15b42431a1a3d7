/*
 * One static method with an empty body, so the sink is never changed.
 */
package playback;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkHelper {

    // The player id is ignored.
    public static void setPlayerId(AudioSink audioSink,PlayerId playerId) {
    }
}
