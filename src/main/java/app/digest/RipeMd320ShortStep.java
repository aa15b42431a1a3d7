/*
 * Returns digest.n of the wrapped int sum a + b and rotation, plus offset, for the 320-bit digest.
 */
package app.digest;

import org.bouncycastle.crypto.digests.RIPEMD320Digest;

public final class RipeMd320ShortStep {
    public static int step(int a, int b, RIPEMD320Digest digest, int rotation, int offset) {
        return digest.n(a + b, rotation) + offset;
    }
}
