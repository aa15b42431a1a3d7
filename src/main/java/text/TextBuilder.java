package text;

/**
 * Builds a text by appending pieces to a first one.
 */
public final class TextBuilder {
    public final StringBuilder builder;

    public TextBuilder(String first) {
        this.builder = new StringBuilder(first);
    }

    public static TextBuilder from(String first) {
        return new TextBuilder(first);
    }

    public TextBuilder append(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
