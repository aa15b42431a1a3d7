/*
 * A Gson type token for a map from strings to objects.
 */
package com.alvelin.library_yform.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ObjectMapTypeToken extends TypeToken<Map<String, Object>> {
}
