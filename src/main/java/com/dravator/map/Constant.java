/*
 * Builds per-user preference keys as the key, "_", then the logged-in user's uid.
 */
package com.dravator.map;

public class Constant {

    // 在键名后拼接当前登录用户的 uid
    public static String withUserSuffix(String key) {
        return key + "_" + DsjApp.instance.getSharedViewModel().user.getValue().getUid();
    }

}
