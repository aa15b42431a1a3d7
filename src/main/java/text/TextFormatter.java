package text;

/**
 * Starts a StringBuilder with prefix, number and suffix in that order; the caller appends the rest.
 */
public final class TextFormatter {

    public static StringBuilder concat(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }
}
