/*
 * Two static error hooks for an RtspMessageChannel.MessageListener, with and without a message
 * list. Neither reads its arguments, so null arguments are fine.
 */
package rtsp.callbacks;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import java.util.List;

public final class RtspMessageNotifier {
    public static void notifyError(final RtspMessageChannel.MessageListener listener, final Exception exception){
        // Intentionally does nothing.
    }
    public static void notifyErrorWithMessages(final RtspMessageChannel.MessageListener listener, final List messages, final Exception exception){
        // Intentionally does nothing.
    }
}
