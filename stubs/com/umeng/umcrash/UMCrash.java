// Stand-in for Umeng crash reporting (com.umeng.umsdk:apm): no crash service here; the callback is never called.
package com.umeng.umcrash;

public class UMCrash {

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
    }
}
