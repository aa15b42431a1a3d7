/*
 * Joins a message and an integer and logs them under a tag.
 */
package app.log;

import com.huawei.hms.support.log.HMSLog;

public final class HmsLogUtil {
  public static void logInfo(String message, int value, String tag) {
    // The integer follows the text directly, so "count=" and 3 log as "count=3".
    HMSLog.i(tag, message + value);
  }
}
