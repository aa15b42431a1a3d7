/*
 * A Gson type adapter for Integer that accepts booleans and strings as well as numbers. read maps
 * true and false to 1 and 0 and keeps null. A string becomes 1 only when it is "true" in any case
 * or exactly "1", so "5", "42" and "" all read as 0.
 */
package com.alvelin.library_yform.utils;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntTypeAdapter extends TypeAdapter<Integer> {

  @Override
  public void write(JsonWriter out, Integer value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      out.value(value);
    }
  }

  @Override
  public Integer read(JsonReader in) throws IOException {
    switch (in.peek()) {
      case BOOLEAN:
        return in.nextBoolean()?1:0;
      case NULL:
        in.nextNull();
        return null;
      case STRING:
        String result = in.nextString();
        if (TextUtils.isEmpty(result) || !(result.equalsIgnoreCase("true") || result.equals("1"))) {
          return 0;
        }
        return 1;
      case NUMBER:
        // nextInt throws NumberFormatException for non-integral values such as 2.5 and for numbers
        // outside the int range.
        return in.nextInt();
      default:
        throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + in.peek());
    }
  }
}
