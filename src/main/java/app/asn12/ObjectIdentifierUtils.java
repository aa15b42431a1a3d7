/*
 * Wraps an OID string in a BouncyCastle ASN1ObjectIdentifier and returns the result of that
 * object's z call.
 */
package app.asn12;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * ASN.1 对象标识符工具类
 * 用于操作和解析ASN.1对象标识符
 */
public final class ObjectIdentifierUtils {

    /**
     * 解析OID字符串成ASN1ObjectIdentifier对象
     */
    public static ASN1ObjectIdentifier parseOid(String oid) {
        return new ASN1ObjectIdentifier(oid).z();
    }
}
