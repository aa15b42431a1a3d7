package crypto.xmss;

import java.util.HashMap;

import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid;

/**
 * Registers an XMSS-MT OID under the given key.
 */
public final class XmssMtOidRegistry {

    /**
     * Replaces any existing entry under the same key; the map is raw, so entry types are not
     * checked.
     */
    public static void putOid(int oid, String description, HashMap map, String key) {
        map.put(key, new DefaultXMSSMTOid(oid, description));
    }
}
