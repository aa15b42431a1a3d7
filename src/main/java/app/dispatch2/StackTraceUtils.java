/*
 * Captures the current call stack by building a Throwable, whose top frame is getStackTrace2
 * itself.
 */
package app.dispatch2;

public final class StackTraceUtils {
    public static StackTraceElement[] getStackTrace2() {
        return new Throwable().getStackTrace();
    }
}
