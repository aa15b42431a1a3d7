package com.esri.arcgisruntime.internal.apachehttp.client5.http;

import java.util.List;
import java.util.Map;

import org.apache.hc.core5.annotation.Contract;
import org.apache.hc.core5.http.protocol.HttpContext;

/**
 * Strategy allowing choosing an authentication scheme based on the set of authentication
 * challenges advertised by the server.
 */
@Contract
public interface a_2 {

    /**
     * Chooses from the challenges advertised for the given challenge type, keyed by String in the
     * map; context carries execution state.
     */
    List<com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.d_2> a(com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.i_2 challengeType,
                                                    Map<String, com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.b_2> challengeMap,
                                                    HttpContext context);

}
