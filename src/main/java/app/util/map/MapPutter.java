/*
 * Puts four int values into the map, boxed as Integer, in order from key1 to key4; a repeated key
 * keeps the later value.
 */
package app.util.map;

import java.util.HashMap;

public final class MapPutter {

    public static void putPairs(int value1, HashMap map,
                                String key1, int value2,
                                String key2, int value3,
                                String key3, int value4,
                                String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }
}
