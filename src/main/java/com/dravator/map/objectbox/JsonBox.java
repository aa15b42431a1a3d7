package com.dravator.map.objectbox;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

/**
 * 所有实体基类必须继承此类
 */
public abstract class JsonBox {
    /**
     * 反序列化结束后调用此方法
     * @param jsonObj 反序列化的JsonObject对象
     * @param context context
     */
    public abstract void postDeserialize(JsonObject jsonObj, JsonDeserializationContext context);
}
