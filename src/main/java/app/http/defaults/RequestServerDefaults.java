/*
 * Fixed server defaults: form body type, default cache mode and an unbounded cache expiration,
 * whatever server is passed.
 */
package app.http.defaults;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

/**
 * EasyHttp default request server settings.
 */
public final class RequestServerDefaults {

    /**
     * Form encoding is returned for every server.
     */
    @NonNull
    public static BodyType getBodyType(IRequestServer iRequestServer) {
        return BodyType.FORM;
    }

    @NonNull
    public static CacheMode getCacheMode(IRequestServer iRequestServer) {
        return CacheMode.DEFAULT;
    }

    /**
     * Long.MAX_VALUE is the largest long value, so no finite expiration is set by default.
     */
    public static long getCacheExpiration(IRequestServer iRequestServer) {
        return Long.MAX_VALUE;
    }
}
