// Stand-in for Umeng push (com.umeng.umsdk:push): the result of setting an alias.
package com.umeng.message.api;

public interface UPushAliasCallback {

    void onMessage(boolean success, String message);
}
