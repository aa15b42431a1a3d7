/*
 * Returns base.o(), then calls a with a and a with b, each on the previous result.
 */
package app.crypto2;

import org.bouncycastle.math.ec.ECFieldElement;

public final class FieldElementOps {

    public static ECFieldElement squareThenAddTwo(ECFieldElement base, ECFieldElement a, ECFieldElement b) {
        return base.o().a(a).a(b);
    }
}
