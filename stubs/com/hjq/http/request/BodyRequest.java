// Stand-in for EasyHttp (com.hjq.http, not served): a request with a body: the api's fields as JSON or form fields
// (by the body type of the api or server), or a body given with body(..).
package com.hjq.http.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T extends BodyRequest<?>> extends HttpRequest<T> {

    private RequestBody mRequestBody;

    public BodyRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /** Sends this body instead of the api's fields. */
    public T body(RequestBody body) {
        mRequestBody = body;
        return (T) this;
    }

    @NonNull
    @Override
    protected Request createRequest(@NonNull String url, @NonNull Map<String, Object> params, @NonNull BodyType bodyType) {
        return buildPost(url, params, bodyType, mRequestBody);
    }
}
