package com.dravator.map.nanohttpd.protocols.http.response;

/**
 * HTTP status codes the server answers with.
 */
public enum Status {
    OK(200, "OK"),
    BAD_REQUEST(400, "Bad Request"),
    NOT_FOUND(404, "Not Found"),
    INTERNAL_ERROR(500, "Internal Server Error");

    public final int requestStatus;
    public final String description;

    Status(int requestStatus, String description) {
        this.requestStatus = requestStatus;
        this.description = description;
    }

    /**
     * The status line's tail, e.g. "200 OK".
     */
    public String getDescription() {
        return requestStatus + " " + description;
    }
}
