/*
 * Computes value times factor plus offset plus extra in long arithmetic, which wraps on overflow.
 */
package app.support;

public final class ArithmeticUtil {
    public static long multiplyAdd(long value, long factor, long offset, long extra) {
        return value * factor + offset + extra;
    }
}
