// Stand-in for EasyHttp (com.hjq.http, not served): cache mode; the default one always asks the server.
package com.hjq.http.model;

public enum CacheMode {
    DEFAULT
}
