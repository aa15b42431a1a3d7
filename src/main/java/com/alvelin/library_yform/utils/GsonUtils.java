/*
 * Holds one shared Gson, built with default settings, in a public static field.
 */
package com.alvelin.library_yform.utils;

import com.google.gson.Gson;

public final class GsonUtils {

    public static Gson gson = new Gson();

}
