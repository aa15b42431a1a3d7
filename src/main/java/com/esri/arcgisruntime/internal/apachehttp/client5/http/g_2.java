package com.esri.arcgisruntime.internal.apachehttp.client5.http;

import java.net.InetAddress;

import org.apache.hc.core5.http.HttpHost;

/**
 * Read-only information about a connection route: its hosts, hop count and route properties.
 */
public interface g_2 {

    /** Plain or layered route type. */
    enum a_2 {
        /**
         * LAYERED marks a protocol, such as TLS, layered over the underlying connection; PLAIN
         * marks none.
         */
        PLAIN,
        LAYERED
    }

    /** Plain or tunnelled route type. */
    enum b_2 {
        PLAIN,
        TUNNELLED
    }

    InetAddress getLocalAddress();

    HttpHost b();

    int c();

    HttpHost a(int hop);

    HttpHost f();

    boolean a();

    boolean d();

    boolean e();

}
