// Stand-in for EasyHttp (com.hjq.http, not served): a POST request.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public final class PostRequest extends BodyRequest<PostRequest> {

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
