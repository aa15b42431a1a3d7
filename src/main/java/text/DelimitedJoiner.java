package text;

/**
 * Starts a StringBuilder with text followed by the delimiter; the caller appends the next part.
 */
public final class DelimitedJoiner {

    public static StringBuilder join(String text, String delimiter) {
        return new StringBuilder().append(text).append(delimiter);
    }
}
