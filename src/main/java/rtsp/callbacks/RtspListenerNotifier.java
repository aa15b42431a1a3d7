/*
 * A static entry point shaped for an RtspMediaPeriod.Listener; the listener passed in is left
 * untouched.
 */
package rtsp.callbacks;

import com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod;

public final class RtspListenerNotifier {

    public static void notifyListener(final RtspMediaPeriod.Listener listener){
        // Intentionally does nothing.
    }
}
