/*
 * A Gson type adapter that reads loosely typed JSON into Boolean and writes Boolean back as plain
 * JSON. read peeks the next token and branches on it: booleans pass through, null stays null,
 * strings and numbers are mapped to true or false, and any other token, such as an array or object
 * start, raises JsonParseException without consuming it. write emits JSON null for a null Boolean
 * and otherwise a JSON true or false.
 */
package com.alvelin.library_yform.utils;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 处理boolean返回的不是标准true，false而是其他类型的情况，如数字0,1或字符串
 * 数字0为false，其他数字为true
 * 字符串为空、为"0"或为"false"（不区分大小写）则为false，其他为true
 */

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case STRING:
                String result = in.nextString();
                // Only an empty string, "false" in any case or exactly "0" gives false; "00", "no"
                // or " 0" all give true.
                if (TextUtils.isEmpty(result) || result.equalsIgnoreCase("false") || result.equals("0")) {
                    return false;
                }
                return true;
            case NUMBER:
                // nextInt accepts integral numbers such as 2 or -1 (both true), but throws
                // NumberFormatException for values like 1.5 or numbers outside the int range.
                return in.nextInt() != 0;
            default:
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + in.peek());
        }
    }

}
