/*
 * Derives a cache key from a DataSpec: the explicit key when one is set, otherwise the URI's
 * string form.
 */
package app.exo;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class CacheKeyUtils {
    // Reads the default factory, which initializes CacheKeyFactory.
    static {
        CacheKeyFactory factory = CacheKeyFactory.DEFAULT;
    }

    public static String buildCacheKey(DataSpec dataSpec) {
        String key = dataSpec.key;
        // Only a null key falls back to the URI; any non-null key is returned as it is.
        return key == null ? dataSpec.uri.toString() : key;
    }

    /**
     * Gives the same result as buildCacheKey.
     */
    public static String getCacheKey(DataSpec dataSpec) {
        return buildCacheKey(dataSpec);
    }
}
