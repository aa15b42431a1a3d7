// Stand-in for Umeng push (com.umeng.umsdk:push): the result of a device registration.
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}
