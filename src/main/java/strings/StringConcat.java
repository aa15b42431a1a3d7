/*
 * Joins a prefix with value's string form; a null value appends "null".
 */
package strings;

public final class StringConcat {

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
