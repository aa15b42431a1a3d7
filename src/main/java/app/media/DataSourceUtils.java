/*
 * Returns the shared immutable empty map from Collections for any data source, so callers see no
 * response headers and cannot add any.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceUtils {
    public static Map getResponseHeaders(DataSource upstreamDataSource) {
        return Collections.emptyMap();
    }
}
