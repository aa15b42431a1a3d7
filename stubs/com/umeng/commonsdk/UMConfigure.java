// Stand-in for Umeng's common SDK set-up (com.umeng.umsdk:common): nothing to set up without the service.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
