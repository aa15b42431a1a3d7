/*
 * Appends an int to the caller's builder, which is changed in place, then logs the full text at
 * error level.
 */
package log;

import com.huawei.location.lite.common.log.LogLocation;

public final class LogHelper {
    public static void logAppended(StringBuilder builder, int value, String tag) {
        builder.append(value);
        LogLocation.e(tag, builder.toString());
    }
}
