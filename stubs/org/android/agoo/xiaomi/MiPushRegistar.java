// Stand-in for the Xiaomi channel of Umeng push (org.android.agoo.xiaomi): no vendor channel here.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
