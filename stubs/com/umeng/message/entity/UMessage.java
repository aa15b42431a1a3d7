// Stand-in for Umeng push (com.umeng.umsdk:push): a push message read from its JSON payload.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public Map<String, String> extra;

    private final JSONObject raw;

    /**
     * Reads display_type, the body's title, text and ticker, and the extra key/value pairs.
     */
    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        display_type = json.optString("display_type", null);
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            ticker = body.optString("ticker", null);
        }
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extras.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
