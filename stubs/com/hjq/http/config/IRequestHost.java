// Stand-in for EasyHttp (com.hjq.http, not served): where requests go.
package com.hjq.http.config;

import androidx.annotation.NonNull;

public interface IRequestHost {

    @NonNull
    String getHost();
}
