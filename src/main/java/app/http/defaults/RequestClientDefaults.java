/*
 * Provides the default OkHttp client by reading it from the EasyConfig singleton.
 */
package app.http.defaults;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestClient;

import okhttp3.OkHttpClient;

/**
 * EasyHttp default request client.
 */
public final class RequestClientDefaults {

    /**
     * The argument is unused; every call returns whatever client EasyConfig currently holds.
     */
    @NonNull
    public static OkHttpClient getOkHttpClient(IRequestClient iRequestClient) {
        return EasyConfig.getInstance().getClient();
    }
}
