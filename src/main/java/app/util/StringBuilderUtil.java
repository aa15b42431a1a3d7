/*
 * Appends an int and three strings to the builder in argument order, with nothing between them.
 */
package app.util;

public final class StringBuilderUtil {

    public static void appendAll(final StringBuilder sb, final int r, final String num, final String divide, final String str) {
        sb.append(r);
        sb.append(num);
        sb.append(divide);
        sb.append(str);
    }

}
