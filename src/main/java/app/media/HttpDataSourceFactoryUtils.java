/*
 * Asks the given HTTP data source factory for a new DataSource and returns it unchanged; a null
 * factory throws NullPointerException.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HttpDataSourceFactoryUtils {
	public static DataSource createDataSource(HttpDataSource.Factory httpDataSourceFactory) {
		DataSource dataSource = httpDataSourceFactory.createDataSource();
		return dataSource;
	}
}
