/*
 * Joins the prefix with the exception's toString, which gives its class name and message.
 */
package app.util.text;

public final class ErrorMessages {

    public static String concatWithError(String prefix, Exception e) {
        return prefix + e;
    }
}
