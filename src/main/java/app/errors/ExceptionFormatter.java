/*
 * Appends the exception's toString() to the given builder, changing it, and returns the builder's
 * full text.
 */
package app.errors;

public final class ExceptionFormatter {
    public static String appendException(Exception exception, StringBuilder stringBuilder) {
        stringBuilder.append(exception.toString());
        return stringBuilder.toString();
    }
}
