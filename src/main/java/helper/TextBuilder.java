package helper;

/**
 * Starts a StringBuilder with the given text, for the callers' append chains.
 */
public final class TextBuilder {

    public static StringBuilder of(String text) {
        return new StringBuilder().append(text);
    }
}
