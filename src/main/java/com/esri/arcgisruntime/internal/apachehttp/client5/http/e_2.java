package com.esri.arcgisruntime.internal.apachehttp.client5.http;

import java.io.IOException;

import org.apache.hc.core5.annotation.Contract;
import org.apache.hc.core5.http.HttpRequest;
import org.apache.hc.core5.http.HttpResponse;
import org.apache.hc.core5.http.protocol.HttpContext;
import org.apache.hc.core5.util.TimeValue;

/**
 * Request execution retry policy.
 */
@Contract
public interface e_2 {

    /**
     * Determines whether the failed request execution {@code request} should be retried.
     *
     * @param request the request message submitted for execution.
     * @param exception I/O exception thrown during request execution
     * @param execCount execution count.
     * @param context  the execution context.
     * @return {@code true} if the request should be re-executed and {@code false} otherwise.
     */
    boolean a(
            HttpRequest request,
            IOException exception,
            int execCount,
            HttpContext context);

    /**
     * Determines whether the response shall be retried.
     *
     * @param response the previously received http response.
     * @param execCount the number of times the request has been executed.
     * @param context  the execution context.
     * @return {@code true} if the request should be re-executed and {@code false} otherwise.
     */
    boolean b(HttpResponse response,
                                int execCount,
                                HttpContext context);

    /**
     * Determines the interval to wait before retrying.
     *
     * @param response the received response
     * @param execCount execution count
     * @param context the execution context
     * @return the retry delay.
     */
    TimeValue a(
            HttpResponse response, int execCount, HttpContext context);

}
