/*
 * Writes a ToOne relation as only its target id, so the JSON holds a number instead of the related
 * object.
 */
package com.dravator.map.objectbox;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.objectbox.relation.ToOne;

import java.lang.reflect.Type;

public class ToOneSerializer implements JsonSerializer<ToOne> {
    @Override
    public JsonElement serialize(ToOne src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src.getTargetId());
    }
}
