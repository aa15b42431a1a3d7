/*
 * A Gson type token for a list of maps from strings to objects.
 */
package com.alvelin.library_yform.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class MapListTypeToken extends TypeToken<List<Map<String, Object>>> {
}
