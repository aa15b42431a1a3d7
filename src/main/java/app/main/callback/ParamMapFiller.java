package app.main.callback;

import java.util.HashMap;

/**
 * Stores four key/index pairs in one call; the keys and values are boxed into the given map.
 */
public final class ParamMapFiller {

    /**
     * Insert entries into the supplied {@code HashMap<String, Integer>} using the provided key-value pairs.
     *
     * @param index0 index associated with {@code key0}
     * @param map    the map to fill; must not be {@code null}
     * @param key0   first key to insert
     * @param index1 index associated with {@code key1}
     * @param key1   second key to insert
     * @param index2 index associated with {@code key2}
     * @param key2   third key to insert
     * @param index3 index associated with {@code key3}
     * @param key3   fourth key to insert
     * @throws NullPointerException if {@code map} is {@code null}
     */
    public static void putEntries(int index0, HashMap<String, Integer> map, String key0,
                                  int index1, String key1,
                                  int index2, String key2,
                                  int index3, String key3) {
        // Keys are written in order 0 to 3, so if two keys are equal the later index wins. HashMap
        // also accepts a null key as one more entry.
        map.put(key0, index0);
        map.put(key1, index1);
        map.put(key2, index2);
        map.put(key3, index3);
    }
}
