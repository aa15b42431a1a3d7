package oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class OidFormatter {

    /** Joins prefix, identifier and suffix into one string. */
    public static String format(final String prefix,
                                final ASN1ObjectIdentifier oid,
                                final String suffix) {
        // The OID contributes its toString form, and a null argument becomes the text "null"
        // instead of throwing.
        return prefix + oid + suffix;
    }
}
