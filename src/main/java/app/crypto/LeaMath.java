/*
 * Nests two LEAEngine.h calls, adding r to the inner result first.
 */
package app.crypto;

import org.bouncycastle.crypto.engines.LEAEngine;

public final class LeaMath {

    public static int mixRound(int a, int cur, int r, int b) {
        return LEAEngine.h(LEAEngine.h(a, cur) + r, b);
    }
}
