/*
 * Joins prefix and name into one string, presizing the builder to capacity.
 */
package app.text;

public final class TextConcat {
    public static String concat(int capacity, String prefix, String name) {
        return new StringBuilder(capacity).append(prefix).append(name).toString();
    }
}
