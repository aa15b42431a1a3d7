/*
 * Returns digest.r of the wrapped int sum a + b + c and rotation, plus offset.
 */
package app.digest;

import org.bouncycastle.crypto.digests.MD5Digest;

public final class MD5Step {
    public static int step(int a, int b, int c, MD5Digest digest, int rotation, int offset) {
        return digest.r(a + b + c, rotation) + offset;
    }
}
