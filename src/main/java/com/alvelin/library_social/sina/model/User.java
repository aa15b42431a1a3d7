/*
 * Reads a Weibo user JSON object through the static fromJson factory.
 */
package com.alvelin.library_social.sina.model;

import org.json.JSONObject;

/**
 * 用户的结构
 */
public class User {

    /**
     * Each lookup uses an opt method, so a missing key yields its default instead of throwing:
     * empty strings for text, -1 for province, city and verified_type, 0 for counts and
     * online_status, and false for flags except allow_all_comment, which defaults to true. A null
     * jsonObject throws NullPointerException at the first lookup.
     */
    public static User fromJson(JSONObject jsonObject)  {
        User user = new User();

        jsonObject.optString("id", "");
        jsonObject.optString("idstr", "");
        jsonObject.optString("screen_name", "");
        jsonObject.optString("name", "");
        jsonObject.optInt("province", -1);
        jsonObject.optInt("city", -1);
        jsonObject.optString("location", "");
        jsonObject.optString("description", "");
        jsonObject.optString("url", "");
        jsonObject.optString("profile_image_url", "");
        jsonObject.optString("profile_url", "");
        jsonObject.optString("domain", "");
        jsonObject.optString("weihao", "");
        jsonObject.optString("gender", "");
        jsonObject.optInt("followers_count", 0);
        jsonObject.optInt("friends_count", 0);
        jsonObject.optInt("statuses_count", 0);
        jsonObject.optInt("favourites_count", 0);
        jsonObject.optString("created_at", "");
        jsonObject.optBoolean("following", false);
        jsonObject.optBoolean("allow_all_act_msg", false);
        jsonObject.optBoolean("geo_enabled", false);
        jsonObject.optBoolean("verified", false);
        jsonObject.optInt("verified_type", -1);
        jsonObject.optString("remark", "");
        jsonObject.optBoolean("allow_all_comment", true);
        jsonObject.optString("avatar_large", "");
        jsonObject.optString("avatar_hd", "");
        jsonObject.optString("verified_reason", "");
        jsonObject.optBoolean("follow_me", false);
        jsonObject.optInt("online_status", 0);
        jsonObject.optInt("bi_followers_count", 0);
        jsonObject.optString("lang", "");
        jsonObject.optString("star", "");
        jsonObject.optString("mbtype", "");
        jsonObject.optString("mbrank", "");
        jsonObject.optString("block_word", "");

        // A User is returned even when every key is absent.
        return user;
    }

}
