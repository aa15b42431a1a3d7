// Stand-in for EasyHttp (com.hjq.http, not served): turns a response into the listener's result type, and failures
// into the exception the listener receives.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /** Runs off the main thread; the value returned is handed to the listener's onSucceed. */
    @NonNull
    Object requestSucceed(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Type type) throws Exception;

    /** The exception returned is handed to the listener's onFail. */
    @NonNull
    Exception requestFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e);

    /**
     * The result type a listener asks for: the type argument of its first generic interface, else of its generic
     * superclass; Void when it has none.
     */
    default Type getType(Object object) {
        if (object == null) {
            return Void.class;
        }
        Type[] interfaces = object.getClass().getGenericInterfaces();
        if (interfaces.length > 0 && interfaces[0] instanceof ParameterizedType) {
            return ((ParameterizedType) interfaces[0]).getActualTypeArguments()[0];
        }
        Type superclass = object.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Void.class;
    }
}
