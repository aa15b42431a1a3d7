/*
 * One Comparator class serves thirty sorting needs. Each public constant fixes an integer kind,
 * and compare switches on that kind to cast both arguments to the matching type. It then hands
 * them to a static comparison helper in the camera, browser, media-player or location libraries.
 * An instance holds no state beyond kind, so the shared constants can be reused for any number of
 * sorts. A caller must pair each constant with elements of the type its case casts to.
 */
package app.ui.callback;

import android.util.Size;

import androidx.browser.trusted.TokenContents;
import androidx.camera.camera2.internal.MeteringRepeatingSession;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.source.rtsp.RtpPacketReorderingQueue;
import com.google.android.exoplayer2.text.cea.Cea708Decoder;
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;
import com.google.android.exoplayer2.text.webvtt.WebvttCueParser;
import com.google.android.exoplayer2.text.webvtt.WebvttSubtitle;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SpannedToHtmlConverter;
import com.google.android.exoplayer2.upstream.SlidingPercentile;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.huawei.hms.locationSdk.a0_2;
import com.huawei.hms.locationSdk.b0;

import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {

    /**
     * Each constant's argument is the kind that selects its case in compare; kind 0 expects byte
     * arrays.
     */
    public static final SortComparator BY_TOKEN = new SortComparator(0);
    public static final SortComparator BY_SIZE = new SortComparator(1);
    public static final SortComparator BY_OPTION = new SortComparator(2);
    public static final SortComparator BY_SEGMENT = new SortComparator(3);
    /**
     * Kinds 4, 5 and 6 all reach the same DownloadManager.InternalHandler.a call with the same
     * arguments, so these three constants order Downloads the same way in this code.
     */
    public static final SortComparator BY_DOWNLOAD_START = new SortComparator(4);
    public static final SortComparator BY_DOWNLOAD_END = new SortComparator(5);
    public static final SortComparator BY_DOWNLOAD_QUEUE = new SortComparator(6);
    public static final SortComparator BY_BASE_URL = new SortComparator(7);
    public static final SortComparator BY_RTP_PACKET = new SortComparator(8);
    public static final SortComparator BY_CEA_CUE = new SortComparator(9);
    public static final SortComparator BY_ELEMENT = new SortComparator(10);
    public static final SortComparator BY_WEBVTT_CUE = new SortComparator(11);
    public static final SortComparator BY_FORMAT = new SortComparator(12);
    public static final SortComparator BY_TEXT_TRACK = new SortComparator(13);
    public static final SortComparator BY_AUDIO_TRACK = new SortComparator(14);
    /**
     * Kinds 15 and 16 take boxed Integers and call two different static helpers on
     * DefaultTrackSelector, e and b.
     */
    public static final SortComparator BY_INTEGER_DESC = new SortComparator(15);
    public static final SortComparator BY_INTEGER_ASC = new SortComparator(16);
    public static final SortComparator BY_VIDEO_TRACK = new SortComparator(17);
    /**
     * Kinds 18 to 20 share one helper and kinds 21 to 23 share another, so within each group the
     * constants compare VideoTrackInfo identically here.
     */
    public static final SortComparator BY_VIDEO_BITRATE = new SortComparator(18);
    public static final SortComparator BY_VIDEO_AREA = new SortComparator(19);
    public static final SortComparator BY_VIDEO_FRAMERATE = new SortComparator(20);
    public static final SortComparator BY_VIDEO_CODEC = new SortComparator(21);
    public static final SortComparator BY_VIDEO_WIDTH = new SortComparator(22);
    public static final SortComparator BY_VIDEO_HEIGHT = new SortComparator(23);
    public static final SortComparator BY_SPAN_START = new SortComparator(24);
    public static final SortComparator BY_SPAN_END = new SortComparator(25);
    public static final SortComparator BY_SAMPLE_WEIGHT = new SortComparator(26);
    public static final SortComparator BY_SAMPLE_INDEX = new SortComparator(27);
    public static final SortComparator BY_CACHE_SPAN = new SortComparator(28);
    /**
     * Kind 29 matches no explicit case and is handled by the default branch.
     */
    public static final SortComparator BY_HUAWEI_LOCATION = new SortComparator(29);

    /**
     * Fixed at construction and never checked, so any value outside 0 to 28 behaves exactly like
     * kind 29.
     */
    public final int kind;

    /**
     * New instances may be built freely; new SortComparator(2) behaves exactly like BY_OPTION,
     * because compare reads nothing but kind.
     */
    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int compare(final Object o1, final Object o2) {
        // The casts are not checked until a case runs. Passing two Strings to BY_SIZE, for
        // example, throws ClassCastException at the Size cast before any comparison happens.
        switch (kind) {
            case 0:
                return TokenContents.a((byte[]) o1, (byte[]) o2);
            case 1:
                return MeteringRepeatingSession.a((Size) o1, (Size) o2);
            case 2:
                return OptionsBundle.a((Config.Option) o1, (Config.Option) o2);
            case 3:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) o1, (SlowMotionData.Segment) o2);
            case 4:
                return DownloadManager.InternalHandler.a((Download) o1, (Download) o2);
            case 5:
                return DownloadManager.InternalHandler.a((Download) o1, (Download) o2);
            case 6:
                return DownloadManager.InternalHandler.a((Download) o1, (Download) o2);
            case 7:
                return BaseUrlExclusionList.a((BaseUrl) o1, (BaseUrl) o2);
            case 8:
                return RtpPacketReorderingQueue.a((RtpPacketReorderingQueue.RtpPacketContainer) o1,
                        (RtpPacketReorderingQueue.RtpPacketContainer) o2);
            case 9:
                return Cea708Decoder.Cea708CueInfo.a((Cea708Decoder.Cea708CueInfo) o1, (Cea708Decoder.Cea708CueInfo) o2);
            case 10:
                return WebvttCueParser.Element.a((WebvttCueParser.Element) o1, (WebvttCueParser.Element) o2);
            case 11:
                return WebvttSubtitle.a((WebvttCueInfo) o1, (WebvttCueInfo) o2);
            case 12:
                return BaseTrackSelection.a((Format) o1, (Format) o2);
            case 13:
                // Cases 13, 14 and 17 receive whole Lists rather than single items and delegate to
                // compareSelections. The raw List type means element types are not checked here.
                return DefaultTrackSelector.TextTrackInfo.compareSelections((List) o1, (List) o2);
            case 14:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) o1, (List) o2);
            case 15:
                return DefaultTrackSelector.e((Integer) o1, (Integer) o2);
            case 16:
                return DefaultTrackSelector.b((Integer) o1, (Integer) o2);
            case 17:
                return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) o1, (List) o2);
            case 18:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) o1,
                        (DefaultTrackSelector.VideoTrackInfo) o2);
            case 19:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) o1,
                        (DefaultTrackSelector.VideoTrackInfo) o2);
            case 20:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) o1,
                        (DefaultTrackSelector.VideoTrackInfo) o2);
            case 21:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) o1,
                        (DefaultTrackSelector.VideoTrackInfo) o2);
            case 22:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) o1,
                        (DefaultTrackSelector.VideoTrackInfo) o2);
            case 23:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) o1,
                        (DefaultTrackSelector.VideoTrackInfo) o2);
            case 24:
                // Span start and end orders go through two distinct helpers, a for kind 24 and b
                // for kind 25.
                return SpannedToHtmlConverter.SpanInfo.a((SpannedToHtmlConverter.SpanInfo) o1,
                        (SpannedToHtmlConverter.SpanInfo) o2);
            case 25:
                return SpannedToHtmlConverter.SpanInfo.b((SpannedToHtmlConverter.SpanInfo) o1,
                        (SpannedToHtmlConverter.SpanInfo) o2);
            case 26:
                // Kind 26 calls b and kind 27 calls a, so swapping these two lines swaps which
                // constant gets which order.
                return SlidingPercentile.b((SlidingPercentile.Sample) o1, (SlidingPercentile.Sample) o2);
            case 27:
                return SlidingPercentile.a((SlidingPercentile.Sample) o1, (SlidingPercentile.Sample) o2);
            case 28:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) o1, (CacheSpan) o2);
            default:
                // This branch is reached for kind 29 and for every other unmatched kind, including
                // negative ones. Both arguments must then be a0_2 instances, and the result is
                // whatever b0.d returns.
                return b0.d((a0_2) o1, (a0_2) o2);
        }
    }
}
