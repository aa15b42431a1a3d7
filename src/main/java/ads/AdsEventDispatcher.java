/*
 * Static entry points that each take an ads loader event listener plus event data. Every method
 * body is empty, so a call returns at once without reaching the listener or reading its other
 * arguments.
 */
package ads;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class AdsEventDispatcher {
    public static void onAdsLoaderStarted(AdsLoader.EventListener listener) {

    }

    public static void onAdPlaybackStateUpdated(
            AdsLoader.EventListener listener, AdPlaybackState adPlaybackState) {

    }

    public static void onAdLoadError(
            AdsLoader.EventListener listener, AdsMediaSource.AdLoadException exception, DataSpec dataSpec) {

    }

    public static void onAdsLoaderStopped(AdsLoader.EventListener listener) {

    }
}
