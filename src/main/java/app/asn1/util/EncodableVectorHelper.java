package app.asn1.util;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;

public final class EncodableVectorHelper {
    /**
     * i only sets the new vector's initial capacity, not a position for encodable.
     */
    public static void addEncodable(int i, ASN1Encodable encodable) {
        new ASN1EncodableVector(i).add(encodable);
    }
}
