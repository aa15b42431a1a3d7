/*
 * Lazily builds one shared Gson and returns it on every later call. The Gson skips every field
 * whose declared type is exactly ToMany or ToOne; subclasses are not matched, because the test
 * uses ==. All other fields follow default Gson rules.
 */
package com.dravator.map.objectbox;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

public class MyGson {
    /**
     * Public and mutable: a Gson stored here before the first getGson call is returned as is, and
     * no default is built.
     */
    public static Gson gson =null ;
    public static Gson getGson(){
        if (gson==null){
            gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // No field is excluded by its own attributes; exclusion comes only from
                    // shouldSkipClass.
                    return false ;
                }

                // This Gson neither reads nor writes ToMany and ToOne fields; JsonBoxRelationDeserializer
                // fills them afterwards.
                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    //这里作判断，不需要的字段(或者说Class)返回true
                    return clazz==ToMany.class || clazz==ToOne.class ;
                }
            }).create() ;
        }
        return gson ;
    }

}
