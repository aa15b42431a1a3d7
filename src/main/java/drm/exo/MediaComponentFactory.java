/*
 * One class implements nine ExoPlayer callback interfaces: extractor and chunk-extractor
 * factories, bundle creators, score providers, a frame predicate, a consumer, a DRM session
 * reference and a track-invalidation listener. Each instance carries an integer variant. Most
 * interface methods switch on that variant to forward their arguments to one static library
 * helper, with a default branch for every unmatched value. The thirty shared constants fix
 * variants 0 to 29, while release, onTrackSelectionsInvalidated and the Uri and PlayerId factory
 * methods ignore the variant.
 */
package drm.exo;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.source.SpannedData;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Consumer;

import app.media.extract.ExtractorsHelper;

import java.util.List;
import java.util.Map;

/**
 * Contains factory methods for components associated with media playback.
 */
public final class MediaComponentFactory
        implements DrmSessionManager.DrmSessionReference,
        ExtractorsFactory,
        Id3Decoder.FramePredicate,
        MediaCodecUtil.ScoreProvider,
        TrackSelector.InvalidationListener,
        ProgressiveMediaExtractor.Factory,
        Consumer,
        Bundleable.Creator,
        ChunkExtractor.Factory {
    /**
     * Forwards to DrmDefaults.releaseDefaults, which only calls the empty loadDefaults, so
     * releasing this reference has no effect for any variant.
     */
    @Override
    public void release() {
        DrmDefaults.releaseDefaults();
    }

    /**
     * Variants run from 0 to 29 in declaration order. Each field name points to one interface, but
     * every instance answers all of them. Variant 0 matches no case anywhere, so defaultFactory
     * always takes the default branch, for example WavExtractor.a from createExtractors.
     */
    public static final MediaComponentFactory defaultFactory = new MediaComponentFactory(0),
            sampleQueueFactory = new MediaComponentFactory(1),
            amrFactory = new MediaComponentFactory(2),
            flacFactory = new MediaComponentFactory(3),
            flvFactory = new MediaComponentFactory(4),
            matroskaFactory = new MediaComponentFactory(5),
            mp3Factory = new MediaComponentFactory(6),
            mp3PredicateFactory = new MediaComponentFactory(7),
            fragmentedMp4Factory = new MediaComponentFactory(8),
            mp4Factory = new MediaComponentFactory(9),
            oggFactory = new MediaComponentFactory(10),
            ac3Factory = new MediaComponentFactory(11),
            ac4Factory = new MediaComponentFactory(12),
            adtsFactory = new MediaComponentFactory(13),
            psFactory = new MediaComponentFactory(14),
            tsFactory = new MediaComponentFactory(15),
            genericScoreFactory = new MediaComponentFactory(16),
            codecScoreFactory = new MediaComponentFactory(17),
            genericBundleFactory = new MediaComponentFactory(18),
            genericTrackFactory = new MediaComponentFactory(19),
            genericAdFactory = new MediaComponentFactory(20),
            genericSelectorFactory = new MediaComponentFactory(21),
            sampleMetadataFactory = new MediaComponentFactory(22),
            genericListenerFactory = new MediaComponentFactory(23),
            trackGroupBundleFactory = new MediaComponentFactory(24),
            trackGroupArrayBundleFactory = new MediaComponentFactory(25),
            adPlaybackBundleFactory = new MediaComponentFactory(26),
            adGroupBundleFactory = new MediaComponentFactory(27),
            bundledChunkFactory = new MediaComponentFactory(28),
            chunkFactory = new MediaComponentFactory(29);

    /**
     * Set once by the constructor, which accepts any int; a value with no case, such as 30 or -1,
     * behaves like variant 0 in every switch.
     */
    public final int variant;

    public MediaComponentFactory(int mode) {
        this.variant = mode;
    }

    @Override
    public boolean evaluate(int format, int duration, int maxValue, int priority, int maxCount) {
        // Only variant 7 uses Mp3Extractor.b; every other variant, including 0 and 16, goes to
        // Id3Decoder.a, and the five ints pass through in the same order.
        switch(variant) {
            case 7: {
                return Mp3Extractor.b(format, duration, maxValue, priority, maxCount);
            }
        }
        return Id3Decoder.a(format, duration, maxValue, priority, maxCount);
    }

    @Override
    public void accept(Object object) {
        // Variant 22 casts the object to SampleQueue.SharedSampleMetadata, so a non-null object of
        // another type throws ClassCastException there; all other variants pass it uncast to
        // SpannedData.a.
        switch(variant) {
            case 22: {
                SampleQueue.a((SampleQueue.SharedSampleMetadata)object);
                break;
            }
            default: {
                SpannedData.a(object);
                break;
            }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle mediaItem) {
        // Variants 24, 25 and 26 each have their own creator; every other variant, including 27
        // for adGroupBundleFactory, reaches AdPlaybackState.AdGroup.a through the default.
        switch(variant) {
            case 24: {
                return TrackGroup.a(mediaItem);
            }
            case 25: {
                return TrackGroupArray.a(mediaItem);
            }
            case 26: {
                return AdPlaybackState.a(mediaItem);
            }
        }
        return AdPlaybackState.AdGroup.a(mediaItem);
    }

    @Override
    public int getScore(Object format) {
        // Both branches cast the argument to MediaCodecInfo, so any other type throws
        // ClassCastException whatever the variant; 17 scores with helper a, and all others score
        // with helper b.
        switch(variant) {
            case 17: {
                return MediaCodecUtil.a((MediaCodecInfo)format);
            }
        }
        return MediaCodecUtil.b((MediaCodecInfo)format);
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        // Ignores the variant and calls DownloadHelper.d with no arguments.
        DownloadHelper.d();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> uriHeader) {
        // Hands this instance, variant included, to ExtractorsHelper along with the Uri and
        // response headers, and returns whatever array that helper builds.
        return ExtractorsHelper.createExtractorsFrom(this, uri, uriHeader);
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId parameters) {
        // Builds a new MediaParserExtractorAdapter from the player id on every call, whatever the
        // variant.
        return new MediaParserExtractorAdapter(parameters);
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int flags, Format format, boolean element, List<Format> outputParameters, TrackOutput payloadReaderFactory, PlayerId chunkExtractorFactory) {
        // Variant 28 builds through BundledChunkExtractor.a, and every other value, such as 29,
        // builds through MediaParserChunkExtractor.a; all six arguments are forwarded unchanged
        // and in order.
        switch(variant) {
            case 28: {
                return BundledChunkExtractor.a(flags, format, element, outputParameters, payloadReaderFactory, chunkExtractorFactory);
            }
        }
        return MediaParserChunkExtractor.a(flags, format, element, outputParameters, payloadReaderFactory, chunkExtractorFactory);
    }

    @Override
    public Extractor[] createExtractors() {
        // Variant 1 loads the bundled default set, and 2 to 6 and 8 to 15 each map to one
        // container's helper. Variant 7 has no case, so mp3PredicateFactory, like 0 and 16 to 29,
        // falls through to WavExtractor.a.
        switch(variant) {
            case 1: {
                return loadBundledExtractors();
            }
            case 2: {
                return AmrExtractor.a();
            }
            case 3: {
                return FlacExtractor.a();
            }
            case 4: {
                return FlvExtractor.a();
            }
            case 5: {
                return MatroskaExtractor.a();
            }
            case 6: {
                return Mp3Extractor.a();
            }
            case 8: {
                return FragmentedMp4Extractor.a();
            }
            case 9: {
                return Mp4Extractor.b();
            }
            case 10: {
                return OggExtractor.a();
            }
            case 11: {
                return Ac3Extractor.a();
            }
            case 12: {
                return Ac4Extractor.a();
            }
            case 13: {
                return AdtsExtractor.a();
            }
            case 14: {
                return PsExtractor.a();
            }
            case 15: {
                return TsExtractor.a();
            }
        }
        return WavExtractor.a();
    }

    /**
     * Reached only from variant 1; returns the result of ExtractorsHelper.createDefaultExtractors
     * as is.
     */
    private Extractor[] loadBundledExtractors()
    {
        return ExtractorsHelper.createDefaultExtractors();
    }
}
