/*
 * Cuts head characters from the front and tail from the back, e.g. ("abcdef", 1, 2) gives "cde".
 */
package app.util.strings;

public final class StringTrimmer {

    public static String trimAround(String text, int tail, int head) {
        return text.substring(head, text.length() - tail);
    }
}
