/*
 * Appends a throwable's message to a caller's builder and passes the whole text on with a tag and
 * debug flag.
 */
package app.error2;

public final class ThrowableLogger {
  public static void logError(Throwable throwable, StringBuilder sb, String tag, boolean debug) {
    // The caller's builder is changed in place; a null message is appended as "null".
    sb.append(throwable.getMessage());
    com.huawei.secure.android.common.activity.a_2.d(tag, sb.toString(), debug);
  }
}
