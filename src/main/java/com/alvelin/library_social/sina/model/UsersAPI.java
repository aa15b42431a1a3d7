/*
 * Holds three Weibo user endpoint URLs in a static SparseArray keyed 0 to 2, filled once when the
 * class loads.
 */
package com.alvelin.library_social.sina.model;

import android.util.SparseArray;

/**
 * 用户接口地址
 */
public class UsersAPI extends AbsOpenAPI {

    public static final SparseArray<String> urls = new SparseArray<String>();

    static {
        urls.put(0, "https://api.weibo.com/2/users/show.json");
        urls.put(1, "https://api.weibo.com/2/users/domain_show.json");
        urls.put(2, "https://api.weibo.com/2/users/counts.json");
    }
    
}
