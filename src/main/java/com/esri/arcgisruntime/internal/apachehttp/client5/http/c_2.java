package com.esri.arcgisruntime.internal.apachehttp.client5.http;

import org.apache.hc.core5.annotation.Contract;
import org.apache.hc.core5.http.HttpResponse;
import org.apache.hc.core5.http.protocol.HttpContext;
import org.apache.hc.core5.util.TimeValue;

/**
 * Derives a time value from a received response and its execution context.
 */
@Contract
public interface c_2 {

    /**
     * @param response the response
     * @param context  the http context to capture the execution state.
     * @return the derived {@link TimeValue}
     */
    TimeValue a(HttpResponse response, HttpContext context);

}
