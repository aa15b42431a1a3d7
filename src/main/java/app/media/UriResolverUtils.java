/*
 * Returns the very Uri object it was given, so resolving leaves every URI unchanged.
 */
package app.media;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class UriResolverUtils {
	// 解析资源的URI
	public static Uri resolveUri(ResolvingDataSource.Resolver resolver, Uri uri) {
		return uri;
	}
}
