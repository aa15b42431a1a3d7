/*
 * A static hook that ignores the RtpDataChannel.Factory it receives and returns null, as @Nullable
 * marks. Callers must handle that.
 */
package rtsp.callbacks;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;

public final class RtspNullFactory {
    @Nullable
    public static RtpDataChannel.Factory createNullFactory(final RtpDataChannel.Factory factory){
        return null;
    }
}
