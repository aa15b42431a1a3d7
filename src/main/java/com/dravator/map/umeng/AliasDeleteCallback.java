/*
 * Receives the push service's result for deleting an alias and ignores it.
 */
package com.dravator.map.umeng;

import com.umeng.message.api.UPushAliasCallback;

public class AliasDeleteCallback implements UPushAliasCallback {

    @Override
    public void onMessage(boolean success, String s) {
    }
}
