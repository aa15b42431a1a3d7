/*
 * Joins text and the decimal form of value; for example, "n=" and 3 give "n=3".
 */
package strings;

public final class MessageFormatter {

    public static String concat(String text, int value) {
        return text + value;
    }
}
