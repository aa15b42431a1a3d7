package app.asn1.util;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;

public final class EncodableVectorHelper {
    /**
     * i only sets the new vector's initial capacity, not a position for encodable. Returns the
     * vector that holds encodable.
     */
    public static ASN1EncodableVector addEncodable(int i, ASN1Encodable encodable) {
        ASN1EncodableVector vector = new ASN1EncodableVector(i);
        vector.add(encodable);
        return vector;
    }
}
