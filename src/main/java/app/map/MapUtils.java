/*
 * Builds a new mutable HashMap holding only the given key and value.
 */
package app.map;

import java.util.HashMap;

public final class MapUtils {
    public static HashMap newSingletonMap(String k, String v) {
        HashMap map = new HashMap<>();
        map.put(k, v);
        return map;
    }
}
