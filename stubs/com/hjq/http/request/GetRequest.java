// Stand-in for EasyHttp (com.hjq.http, not served): a GET request; the api's fields go into the query.
package com.hjq.http.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.Request;

public final class GetRequest extends HttpRequest<GetRequest> {

    public GetRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @NonNull
    @Override
    protected Request createRequest(@NonNull String url, @NonNull Map<String, Object> params, @NonNull BodyType bodyType) {
        return buildGet(url, params);
    }
}
