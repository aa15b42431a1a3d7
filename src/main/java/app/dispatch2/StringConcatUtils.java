/*
 * Appends five strings in order to a new StringBuilder and returns the builder; a null argument
 * appends the text null.
 */
package app.dispatch2;

public final class StringConcatUtils {
    public static StringBuilder concatStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
