// Stand-in for EasyHttp (com.hjq.http, not served): how the parameters of a body request are encoded.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

public interface IRequestType {

    @NonNull
    BodyType getBodyType();
}
