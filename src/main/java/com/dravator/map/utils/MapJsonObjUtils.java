/*
 * Converts between string maps and JSON object text using org.json.
 */
package com.dravator.map.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Json 一些处理
 */
public class MapJsonObjUtils {


    public static String toJsonString(Map<String, String> map) {
        // A null map yields an empty string rather than "{}".
        if (map == null) return "";
        return new JSONObject(map).toString();
    }

    /**
     * Every value is stored as its toString, so numbers, arrays and nested objects come back as
     * strings, with a nested object as its JSON text. Malformed or null input is caught and
     * returns null, not an empty map.
     */
    public static Map<String, Object> parseToObjectMap(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            Iterator<String> it = jsonObject.keys();
            Map<String, Object> extraData = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                extraData.put(key, jsonObject.get(key).toString());
            }
            return extraData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does the same conversion as parseToObjectMap but returns a HashMap of strings; {"a":1}
     * becomes a -> "1".
     */
    public static HashMap<String, String> parseToStringMap(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            Iterator<String> it = jsonObject.keys();
            HashMap<String, String> extraData = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                extraData.put(key, jsonObject.get(key).toString());
            }
            return extraData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
