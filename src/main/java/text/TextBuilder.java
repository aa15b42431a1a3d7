package text;

/**
 * Starts a StringBuilder with the given text; callers chain append(..) and toString(). The names
 * are the several the callers use for the same thing.
 */
public final class TextBuilder {

    public static StringBuilder of(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder from(String text) {
        return of(text);
    }

    public static StringBuilder append(String text) {
        return of(text);
    }

    public static StringBuilder create(String text) {
        return of(text);
    }

    public static StringBuilder start(String text) {
        return of(text);
    }

    public static StringBuilder startWith(String text) {
        return of(text);
    }

    public static StringBuilder newBuilder(String text) {
        return of(text);
    }
}
