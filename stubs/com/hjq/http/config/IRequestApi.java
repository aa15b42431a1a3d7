// Stand-in for EasyHttp (com.hjq.http, not served): an endpoint; its instance fields are the request parameters.
package com.hjq.http.config;

import androidx.annotation.NonNull;

public interface IRequestApi {

    /** Path of the endpoint, appended to the host. */
    @NonNull
    String getApi();
}
