/*
 * A Gson type token for a list of objects of any type.
 */
package com.alvelin.library_yform.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ObjectListTypeToken extends TypeToken<List<Object>> {
}
