/*
 * Gson deserializer for JsonBox subclasses: it parses the element with the shared MyGson instance,
 * which leaves ToOne and ToMany fields unset, and then hands the object the raw JsonObject and
 * context through postDeserialize.
 */
package com.dravator.map.objectbox;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonBoxDeserializer<T extends JsonBox> implements JsonDeserializer<JsonBox> {
    /**
     * json must be a JSON object, because getAsJsonObject throws IllegalStateException for arrays
     * and primitives, and it does so only after the fields were parsed.
     */
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // 反序列化自身
        T box = MyGson.getGson().fromJson(json, typeOfT);
        // 若有后续处理，反序列化结束后调用此方法
        box.postDeserialize(json.getAsJsonObject(), context);
        return box;
    }
}
