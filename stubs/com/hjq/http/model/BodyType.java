// Stand-in for EasyHttp (com.hjq.http, not served): encoding of a body request's parameters.
package com.hjq.http.model;

public enum BodyType {
    /** Form fields (multipart when a parameter is a file). */
    FORM,
    /** One JSON object. */
    JSON
}
