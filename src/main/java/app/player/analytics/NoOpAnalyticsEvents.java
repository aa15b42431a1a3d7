/*
 * Static methods with empty bodies, one per AnalyticsListener callback shape, that accept a
 * listener and event data and do nothing. No argument is read, so nulls pass without error and
 * calls have no side effects. Every method but ignorePlayerEvents takes an EventTime as its second
 * argument; methods marked deprecated draw compiler warnings at their call sites.
 */
package app.player.analytics;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Player.Commands;
import com.google.android.exoplayer2.Player.PositionInfo;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.analytics.AnalyticsListener.Events;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

/**
 * Empty default implementations of AnalyticsListener callbacks.
 */
public final class NoOpAnalyticsEvents {

    /**
     * Deprecated; takes only the event time and discards it.
     */
    @Deprecated
    public static void ignoreLegacyTime(AnalyticsListener analyticsListener, EventTime eventTime) {
    }

    /**
     * The video size is ignored, so dimension changes are not recorded here.
     */
    public static void ignoreVideoSize(AnalyticsListener analyticsListener, EventTime eventTime, VideoSize videoSize) {
    }

    /**
     * The integer argument is dropped unread; any value, including negatives, is accepted.
     */
    public static void ignoreIntEvent(AnalyticsListener analyticsListener, EventTime eventTime, int i) {
    }

    /**
     * Float argument is not checked, so NaN or infinity is accepted too.
     */
    public static void ignoreFloatValue(AnalyticsListener analyticsListener, EventTime eventTime, float value) {
    }

    /**
     * The exception is neither rethrown nor logged, so an error reported through this method goes
     * nowhere.
     */
    public static void ignoreExceptionEvent(AnalyticsListener analyticsListener, EventTime eventTime, Exception exception) {
    }

    public static void ignoreTime(AnalyticsListener analyticsListener, EventTime eventTime) {
    }

    /**
     * Both the int and the long are discarded.
     */
    public static void ignoreIntLongEvent(AnalyticsListener analyticsListener, EventTime eventTime, int i, long value) {
    }

    /**
     * Unlike its neighbours, this takes the Player and an Events set rather than an event time;
     * neither is inspected.
     */
    public static void ignorePlayerEvents(AnalyticsListener analyticsListener, Player player, Events events) {
    }

    /**
     * The boolean change is dropped whatever its value.
     */
    public static void ignoreBooleanChange(AnalyticsListener analyticsListener, EventTime eventTime, boolean flag) {
    }

    public static void ignoreBooleanUpdate(AnalyticsListener analyticsListener, EventTime eventTime, boolean flag) {
    }

    /**
     * Load start is ignored; the load info and media data are not retained.
     */
    public static void ignoreLoadStart(AnalyticsListener analyticsListener, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void ignoreLoadComplete(AnalyticsListener analyticsListener, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * The IOException and the boolean flag are both dropped, so a failed load reported here raises
     * nothing further.
     */
    public static void ignoreLoadError(AnalyticsListener analyticsListener, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean flag) {
    }

    /**
     * A cancelled load is ignored as well.
     */
    public static void ignoreLoadCancel(AnalyticsListener analyticsListener, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Deprecated boolean callback; the flag is not read.
     */
    @Deprecated
    public static void ignoreLegacyBoolean(AnalyticsListener analyticsListener, EventTime eventTime, boolean flag) {
    }

    public static void ignoreLongValue(AnalyticsListener analyticsListener, EventTime eventTime, long value) {
    }

    /**
     * The new media item and the integer reason are not stored.
     */
    public static void ignoreMediaItemTransition(AnalyticsListener analyticsListener, EventTime eventTime, MediaItem mediaItem, int i) {
    }

    public static void ignoreMediaMetadata(AnalyticsListener analyticsListener, EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    /**
     * Stream metadata passed here is discarded.
     */
    public static void ignoreStreamMetadata(AnalyticsListener analyticsListener, EventTime eventTime, Metadata metadata) {
    }

    /**
     * Both the boolean and the int of the player state change are ignored.
     */
    public static void ignoreLegacyPlayerStateChange(AnalyticsListener analyticsListener, EventTime eventTime, boolean flag, int i) {
    }

    public static void ignorePlaybackParameters(AnalyticsListener analyticsListener, EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    public static void ignoreRepeatModeChange(AnalyticsListener analyticsListener, EventTime eventTime, int i) {
    }

    public static void ignoreShuffleModeChange(AnalyticsListener analyticsListener, EventTime eventTime, int i) {
    }

    /**
     * A PlaybackException given here is not rethrown.
     */
    public static void ignorePlayerError(AnalyticsListener analyticsListener, EventTime eventTime, PlaybackException playbackException) {
    }

    public static void ignorePlayerErrorChanged(AnalyticsListener analyticsListener, EventTime eventTime, PlaybackException playbackException) {
    }

    public static void ignoreTimeSignal(AnalyticsListener analyticsListener, EventTime eventTime) {
    }

    /**
     * Deprecated; takes the same shape as ignoreLegacyPlayerStateChange and also does nothing.
     */
    @Deprecated
    public static void ignoreLegacyPlayState(AnalyticsListener analyticsListener, EventTime eventTime, boolean flag, int i) {
    }

    public static void ignorePlaylistMetadata(AnalyticsListener analyticsListener, EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    public static void ignoreAudioAttributes(AnalyticsListener analyticsListener, EventTime eventTime, AudioAttributes audioAttributes) {
    }

    /**
     * Deprecated; the index is discarded.
     */
    @Deprecated
    public static void ignoreLegacyIndex(AnalyticsListener analyticsListener, EventTime eventTime, int i) {
    }

    /**
     * Renderer errors stop here without any effect.
     */
    public static void ignoreRendererError(AnalyticsListener analyticsListener, EventTime eventTime, Exception exception) {
    }

    /**
     * Neither the old nor the new position is compared or stored.
     */
    public static void ignorePositionDiscontinuity(AnalyticsListener analyticsListener, EventTime eventTime, PositionInfo oldPosition, PositionInfo newPosition, int i) {
    }

    /**
     * Deprecated; the decoder name and the long value are not read.
     */
    @Deprecated
    public static void ignoreLegacyDecoderInit(AnalyticsListener analyticsListener, EventTime eventTime, String name, long value) {
    }

    /**
     * The rendered object may be any type or null, since it is not touched.
     */
    public static void ignoreRenderedFirstFrame(AnalyticsListener analyticsListener, EventTime eventTime, Object object, long value) {
    }

    /**
     * Both long values are discarded along with the decoder name.
     */
    public static void ignoreDecoderInitialized(AnalyticsListener analyticsListener, EventTime eventTime, String name, long first, long second) {
    }

    public static void ignoreDroppedFrames(AnalyticsListener analyticsListener, EventTime eventTime, int i) {
    }

    public static void ignoreDecoderName(AnalyticsListener analyticsListener, EventTime eventTime, String name) {
    }

    public static void ignoreLongDelay(AnalyticsListener analyticsListener, EventTime eventTime, long value) {
    }

    /**
     * Decoder counters are not read, so their values need not be final.
     */
    public static void ignoreDecoderEnabled(AnalyticsListener analyticsListener, EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void ignoreBufferedTime(AnalyticsListener analyticsListener, EventTime eventTime, long value) {
    }

    public static void ignoreDecoderDisabled(AnalyticsListener analyticsListener, EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * Deprecated; takes only an event time.
     */
    @Deprecated
    public static void ignoreLegacyStart(AnalyticsListener analyticsListener, EventTime eventTime) {
    }

    @Deprecated
    public static void ignoreLegacyFormat(AnalyticsListener analyticsListener, EventTime eventTime, Format format) {
    }

    @Deprecated
    public static void ignoreLegacyStop(AnalyticsListener analyticsListener, EventTime eventTime) {
    }

    /**
     * The format and reuse evaluation are ignored.
     */
    public static void ignoreInputFormat(AnalyticsListener analyticsListener, EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void ignoreLoadingChange(AnalyticsListener analyticsListener, EventTime eventTime, boolean flag) {
    }

    public static void ignoreSeekStarted(AnalyticsListener analyticsListener, EventTime eventTime, long value) {
    }

    public static void ignoreSkipSilence(AnalyticsListener analyticsListener, EventTime eventTime, boolean flag) {
    }

    public static void ignoreSeekProcessed(AnalyticsListener analyticsListener, EventTime eventTime, int i) {
    }

    /**
     * Both surface dimensions are dropped; zero or negative sizes are accepted.
     */
    public static void ignoreSurfaceSize(AnalyticsListener analyticsListener, EventTime eventTime, int first, int second) {
    }

    /**
     * Audio sink errors are swallowed like the other exception methods.
     */
    public static void ignoreAudioSinkError(AnalyticsListener analyticsListener, EventTime eventTime, Exception exception) {
    }

    public static void ignoreAudioSessionId(AnalyticsListener analyticsListener, EventTime eventTime, int i) {
    }

    /**
     * The int and both longs are discarded, so underrun figures are not kept.
     */
    public static void ignoreAudioUnderrun(AnalyticsListener analyticsListener, EventTime eventTime, int i, long first, long second) {
    }

    public static void ignoreTrackSelectionParameters(AnalyticsListener analyticsListener, EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
    }

    public static void ignoreAvailableCommands(AnalyticsListener analyticsListener, EventTime eventTime, Commands commands) {
    }

    /**
     * Deprecated; track groups and selections are not read.
     */
    @Deprecated
    public static void ignoreLegacyTracks(AnalyticsListener analyticsListener, EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    /**
     * Dropped frame counts and both times are ignored.
     */
    public static void ignoreDroppedVideoFrames(AnalyticsListener analyticsListener, EventTime eventTime, int i, long first, long second) {
    }

    public static void ignoreTracksChanged(AnalyticsListener analyticsListener, EventTime eventTime, TracksInfo tracksInfo) {
    }

    /**
     * The list is a raw type and is never iterated, so an empty or null list makes no difference.
     */
    public static void ignoreCues(AnalyticsListener analyticsListener, EventTime eventTime, List list) {
    }

    public static void ignoreUpstreamDiscarded(AnalyticsListener analyticsListener, EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    /**
     * Deprecated; the int and the decoder counters are unused.
     */
    @Deprecated
    public static void ignoreLegacyAudioDecoder(AnalyticsListener analyticsListener, EventTime eventTime, int i, DecoderCounters decoderCounters) {
    }

    /**
     * An unhandled error passed here is still not handled; the call returns normally.
     */
    public static void ignoreUnhandledError(AnalyticsListener analyticsListener, EventTime eventTime, Exception exception) {
    }

    @Deprecated
    public static void ignoreLegacyVideoDecoder(AnalyticsListener analyticsListener, EventTime eventTime, int i, DecoderCounters decoderCounters) {
    }

    @Deprecated
    public static void ignoreLegacyVideoDecoderInit(AnalyticsListener analyticsListener, EventTime eventTime, String name, long value) {
    }

    /**
     * Deprecated; takes an int, a name and a long, none of them read.
     */
    @Deprecated
    public static void ignoreLegacyDecoderInitNamed(AnalyticsListener analyticsListener, EventTime eventTime, int i, String name, long value) {
    }

    public static void ignoreVideoDecoderInitialized(AnalyticsListener analyticsListener, EventTime eventTime, String name, long first, long second) {
    }

    /**
     * Deprecated; the integer and the format are dropped.
     */
    @Deprecated
    public static void ignoreLegacyInputFormat(AnalyticsListener analyticsListener, EventTime eventTime, int i, Format format) {
    }

    public static void ignoreVideoDecoderName(AnalyticsListener analyticsListener, EventTime eventTime, String name) {
    }

    public static void ignoreDeviceInfo(AnalyticsListener analyticsListener, EventTime eventTime, DeviceInfo deviceInfo) {
    }

    public static void ignoreVideoDecoderDisabled(AnalyticsListener analyticsListener, EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * Neither the volume level nor the boolean flag is stored.
     */
    public static void ignoreDeviceVolume(AnalyticsListener analyticsListener, EventTime eventTime, int i, boolean flag) {
    }

    public static void ignoreVideoDecoderEnabled(AnalyticsListener analyticsListener, EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void ignoreDownstreamFormat(AnalyticsListener analyticsListener, EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    /**
     * The long and the int are ignored, so no bandwidth estimate is updated here.
     */
    public static void ignoreBandwidthSample(AnalyticsListener analyticsListener, EventTime eventTime, long value, int i) {
    }

    public static void ignoreTimeNotice(AnalyticsListener analyticsListener, EventTime eventTime) {
    }

    @Deprecated
    public static void ignoreLegacyVideoFormat(AnalyticsListener analyticsListener, EventTime eventTime, Format format) {
    }

    public static void ignoreTimeUpdate(AnalyticsListener analyticsListener, EventTime eventTime) {
    }

    public static void ignoreVideoInputFormat(AnalyticsListener analyticsListener, EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void ignoreTimeChange(AnalyticsListener analyticsListener, EventTime eventTime) {
    }

    /**
     * Deprecated; takes three ints and a float, all ignored.
     */
    @Deprecated
    public static void ignoreLegacyVideoSize(AnalyticsListener analyticsListener, EventTime eventTime, int first, int second, int third, float value) {
    }
}
