/*
 * Reads the "exo_len" metadata entry as a long, or returns -1 when it is not stored.
 */
package app.exo;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public final class ContentLengthUtils {
    public static long getContentLength(ContentMetadata contentMetadata) {
        return contentMetadata.get("exo_len", -1L);
    }
}
