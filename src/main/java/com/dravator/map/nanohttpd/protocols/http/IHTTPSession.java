package com.dravator.map.nanohttpd.protocols.http;

/**
 * One request as serve() sees it.
 */
public interface IHTTPSession {

    /**
     * The request target without its query string, percent-decoded, e.g. "/web/index.html".
     */
    String getUri();
}
