/*
 * Hostname verifier that rejects null input and otherwise defers to the verifier
 * HttpsURLConnection currently reports as default.
 */
package app.net.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * TLS hostname verifier that delegates to the platform's default verifier.
 */
public final class SystemHostnameVerifier implements HostnameVerifier {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final SystemHostnameVerifier INSTANCE = new SystemHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Null hostname or session fails verification before the platform verifier is consulted.
        if (hostname == null || session == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
