/*
 * Returns digest.n of the wrapped int sum a + b and rotation, plus offset.
 */
package app.digest;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;

public final class RipeMd160ShortStep {
    public static int step(int a, int b, RIPEMD160Digest digest, int rotation, int offset) {
        return digest.n(a + b, rotation) + offset;
    }
}
