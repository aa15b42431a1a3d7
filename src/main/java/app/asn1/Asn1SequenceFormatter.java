/*
 * Appends the ASN.1 sequence's element count to the given builder and returns the builder's whole
 * text, including anything it held before.
 */
package app.asn1;

import org.bouncycastle.asn1.ASN1Sequence;

public final class Asn1SequenceFormatter {
    public static String formatSequence(ASN1Sequence sequence, StringBuilder sb) {
        sb.append(sequence.size());
        return sb.toString();
    }
}
