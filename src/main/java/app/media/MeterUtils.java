/*
 * Returns Long.MIN_VALUE + 1, the value ExoPlayer uses as C.TIME_UNSET, for any bandwidth meter.
 */
package app.media;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

// 获取不可用的时长（默认值）
public final class MeterUtils {

    // 获取不可用的时长（默认值）
    public static long getTimeUnset(BandwidthMeter bandwidthMeter) {
        long timeUnsetUs = -9223372036854775807L;
        return timeUnsetUs;
    }
}
