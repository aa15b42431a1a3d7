/*
 * Appends a, b, c and d in order; a null string appends "null".
 */
package app.util.strings;

public final class StringBufferAppender {

    public static void appendAll(StringBuffer dest, String a, String b, String c, String d) {
        dest.append(a);
        dest.append(b);
        dest.append(c);
        dest.append(d);
    }
}
