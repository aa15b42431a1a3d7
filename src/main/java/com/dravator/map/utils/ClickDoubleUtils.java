package com.dravator.map.utils;

/**
 * The state is static and shared by every caller, so a click on another id starts a fresh window.
 * For example, with a duration of 500, the same id clicked again 300 ms later returns true and
 * keeps the first time.
 */
public class ClickDoubleUtils {
    public static long lastClickTime;
    public static int lastClickId = -1;

    // Returns true when the same id is clicked again within the given duration
    public static boolean isFastDoubleClick(int viewId, long duration) {
        long time = System.currentTimeMillis();
        long timeDio = (lastClickId != viewId || lastClickTime <= 0) ? (duration + 1L) : time - lastClickTime;
        if (timeDio >= duration) {
            lastClickId = viewId;
            lastClickTime = time;
            return false;
        }
        return true;
    }
}
