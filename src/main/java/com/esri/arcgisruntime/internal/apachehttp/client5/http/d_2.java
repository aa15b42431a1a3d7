package com.esri.arcgisruntime.internal.apachehttp.client5.http;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.hc.core5.annotation.Contract;

/**
 * Pluggable host name resolver; failures to resolve are signalled through UnknownHostException.
 */
@Contract
public interface d_2 {

    /**
     * Resolves given <code>host</code> to its IP address(es)
     *
     * @param host host name to resolve
     * @return IP address(es) of the host
     */
    InetAddress[] a(String host) throws UnknownHostException;

}
