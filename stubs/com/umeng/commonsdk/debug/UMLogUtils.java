// Stand-in for Umeng's debug log helper (com.umeng.umsdk:common): no help pages to link; the value is kept as it is.
package com.umeng.commonsdk.debug;

public class UMLogUtils {

    public static String makeUrl(String value) {
        return value;
    }
}
