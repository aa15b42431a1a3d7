// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): the helper the code calls.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    /** Height of the screen in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
