/*
 * Receives the push registration result; neither the device token nor the error details are used.
 */
package com.dravator.map.umeng;

import com.umeng.message.api.UPushRegisterCallback;

public class PushRegisterCallback implements UPushRegisterCallback {

    @Override
    public void onSuccess(String token) {
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
    }
}
