/*
 * Appends the parameters' fully qualified class name to the builder and returns all of its text.
 */
package app.crypto;

import org.bouncycastle.crypto.CipherParameters;

public final class CipherParamsDescriber {

    public static String appendClassName(CipherParameters p, StringBuilder sb) {
        sb.append(p.getClass().getName());
        return sb.toString();
    }
}
