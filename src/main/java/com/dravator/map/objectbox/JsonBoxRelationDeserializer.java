/*
 * Reads JSON into a JsonBox entity with gson, then fills in its ObjectBox relations. For each key
 * of the JSON object that names a field declared on the entity's own class, a List field is
 * cleared and refilled from the array, and a ToOne field gets a target. Both are deserialized
 * through the context to the field's first type argument.
 */
package com.dravator.map.objectbox;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.objectbox.relation.ToOne;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonBoxRelationDeserializer<T extends JsonBox> implements JsonDeserializer<JsonBox> {
    /**
     * The entity itself is parsed with this instance, not with the context.
     */
    public Gson gson = MyGson.getGson();

    @Override
    @SuppressWarnings("unchecked")
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        T forEntity = null;
        try {
            // 反序列化自身实体对象
            forEntity = gson.fromJson(json, typeOfT);
            // 若有一对多列表属性，则替换列表中的对象
            Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                // 找到JSON的key对应的实体类的Field
                try {
                    // Only fields declared on the class itself are found. Any other key throws
                    // NoSuchFieldException, which the catch below prints before the key is
                    // skipped.
                    Field field = forEntity.getClass().getDeclaredField(entry.getKey());
                    field.setAccessible(true);
                    // 如果字段是List，则是一对多类型
                    if (field.getType() == List.class) {
                        // 获取返回列表的类型
                        List refList = (List) field.get(forEntity);
                        // A raw or wildcard List fails this cast, and only that key is skipped.
                        Class refType = (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                        // 获取JSON数组部分
                        JsonElement entryValue = entry.getValue();
                        // A list the entity left null is skipped, not created.
                        if (refList == null) {
                            continue;
                        }
                        // Clearing first leaves exactly the array's elements. A value that is not
                        // an array leaves the list empty.
                        refList.clear();
                        // 添加元素
                        if (entryValue.isJsonArray()) {
                            JsonArray jsonArray = entryValue.getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // 使用context反序列化元素
                                Object obj = context.deserialize(jsonArray.get(i), refType);
                                refList.add(obj);
                            }
                        }
                    }else if (field.getType()== ToOne.class){
                        Object toOne = field.get(forEntity);
                        Class refType = (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                        // 获取JSON值
                        JsonElement entryValue = entry.getValue();
                        if (toOne == null) {
                            continue;
                        }
                        ToOne<JsonBox> jsonBoxToOne= (ToOne<JsonBox>) toOne;
                        // A type that is not a JsonBox fails the cast, and only this key is
                        // skipped.
                        JsonBox jsonBox = (JsonBox) context.deserialize(entryValue, refType);
                        jsonBoxToOne.setTarget(jsonBox);
                    }
                } catch (Exception e) {
                    // Failures are caught per key, so one bad relation does not lose the others.
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure outside a single key is reported as a parse error.
            throw new JsonParseException(t);
        }
        return forEntity;
    }
}
