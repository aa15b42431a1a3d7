package app.hls;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.huawei.location.crowdsourcing.common.util.yn;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.alvelin.library_yform.view.attachment.ImageAttachmentView;

import java.util.List;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import app.exo.CacheKeyUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnRenameListener;

/**
 * One class serves many unrelated interfaces. Each shared instance below is told apart only by
 * kind, and only methods that switch on kind behave differently per instance.
 */
public final class HlsFactory
        implements HlsExtractorFactory, HlsPlaylistTracker.Factory,
        Bundleable.Creator, CacheKeyFactory,
        yn, CompressionPredicate,
        OnRenameListener, UriToFileTransformEngine,
        Authenticator, Dns {

	/**
	 * The kind numbers are fixed per instance. fromBundle depends on them, so renumbering changes
	 * which type a bundle is read as.
	 */
	public static final HlsFactory extractorFactory = new HlsFactory(0);

	public static final HlsFactory trackerFactory = new HlsFactory(1);

	public static final HlsFactory cueCreator = new HlsFactory(2);

	public static final HlsFactory selectorParamsCreator = new HlsFactory(3);

	public static final HlsFactory selectionOverrideCreator = new HlsFactory(4);

	public static final HlsFactory overridesCreator = new HlsFactory(5);

	public static final HlsFactory overrideCreator = new HlsFactory(6);

	public static final HlsFactory trackParamsCreator = new HlsFactory(7);

	public static final HlsFactory videoSizeCreator = new HlsFactory(8);

	public static final HlsFactory colorInfoCreator = new HlsFactory(9);

	public static final HlsFactory compressionPredicate = new HlsFactory(10);

	public static final HlsFactory cacheKeyFactory = new HlsFactory(12);

	public static final HlsFactory renameListener = new HlsFactory(13);

	public static final HlsFactory uriTransformEngine = new HlsFactory(14);

	public static final HlsFactory authenticator = new HlsFactory(15);

	public static final HlsFactory dnsResolver = new HlsFactory(16);

	public static final HlsFactory playlistCreator = new HlsFactory(17);

	public final int kind;

	@Override
	public boolean b(String path) {
		return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
	}

	@Override
	public String c(String source) {
		// Both branches are identical, so the result does not depend on kind. For example
		// "a/photo.png" gives getCreateFileName("CMP_") + ".png", and a name with no dot gets
		// ".jpg". The dot is searched in the whole string, so "/x.y/photo" yields the suffix
		// ".y/photo".
		switch (kind) {
			case 13:
				var dot_idx = source.lastIndexOf(".");
				String ext = dot_idx != -1 ? source.substring(dot_idx) : ".jpg";
				return DateUtils.getCreateFileName("CMP_") + ext;
			default:
				dot_idx = source.lastIndexOf(".");
				ext = dot_idx != -1 ? source.substring(dot_idx) : ".jpg";
				return DateUtils.getCreateFileName("CMP_") + ext;
		}
	}

	@Override
	public void onUriToFileAsyncTransform(Context context, String srcPath,
	                                      String mineType, OnKeyValueResultCallbackListener listener) {
		var mode = ImageAttachmentView.DEFAULT_MODE;
		// With a null listener nothing is copied and no result is reported.
		if (listener != null) {
			listener.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath,
					mineType));
		}
	}

	@Override
	public List lookup(String s) {
		return okhttp3.a_2.a(s);
	}

	@Override
	public String buildCacheKey(DataSpec dataSpec) {
		// Cache keys come only from CacheKeyUtils, regardless of kind.
		return CacheKeyUtils.getCacheKey(dataSpec);
	}

	@Override
	public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list,
	                                              TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput,
	                                              PlayerId playerId) {
		return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map,
				extractorInput, playerId);
	}

	/**
	 * Builds a new tracker on every call; no tracker is shared between calls.
	 */
	@Override
	public HlsPlaylistTracker createTracker(HlsDataSourceFactory hlsDataSourceFactory,
	                                        LoadErrorHandlingPolicy loadErrorHandlingPolicy,
	                                        HlsPlaylistParserFactory hlsPlaylistParserFactory) {
		return new DefaultHlsPlaylistTracker(hlsDataSourceFactory, loadErrorHandlingPolicy,
				hlsPlaylistParserFactory);
	}

	/**
	 * Returning null tells OkHttp not to retry with credentials, so a 401 or 407 response reaches
	 * the caller unchanged.
	 */
	@Override
	public Request authenticate(Route route, Response response) {
		return null;
	}

	/**
	 * Kinds 2 to 7 and 9 each read their own type. Every other kind, including 8 and kinds not
	 * meant as bundle creators, reads a VideoSize.
	 */
	@Override
	public Bundleable fromBundle(Bundle bundle) {
		return switch (kind) {
			case 2 -> Cue.a(bundle);
			case 3 -> DefaultTrackSelector.Parameters.b(bundle);
			case 4 -> DefaultTrackSelector.SelectionOverride.a(bundle);
			case 5 -> TrackSelectionOverrides.a(bundle);
			case 6 -> TrackSelectionOverrides.TrackSelectionOverride.a(bundle);
			case 7 -> TrackSelectionParameters.a(bundle);
			case 9 -> ColorInfo.a(bundle);
			default -> VideoSize.a(bundle);
		};
	}

	public HlsFactory(int i) {
		this.kind = i;
	}
}
