/*
 * Returns digest.q of the wrapped int sum a + b + c and rotation.
 */
package app.digest;

import org.bouncycastle.crypto.digests.MD4Digest;

public final class MD4Step {
    public static int step(int a, int b, int c, MD4Digest digest, int rotation) {
        return digest.q(a + b + c, rotation);
    }
}
