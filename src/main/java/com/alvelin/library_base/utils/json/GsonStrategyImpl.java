/*
 * Implements IJsonStrategy with a static initializer that builds two Gson instances when the class
 * loads, one of which serializes nulls.
 */
package com.alvelin.library_base.utils.json;

import com.google.gson.GsonBuilder;

public final class GsonStrategyImpl implements IJsonStrategy {

    static {
        new GsonBuilder()
                //序列化null
                .serializeNulls()
                .create();
        new GsonBuilder().create();
    }

}
