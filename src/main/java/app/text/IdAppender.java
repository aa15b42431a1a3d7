package app.text;

public final class IdAppender {

    /** Appends the id and then the suffix to the builder and returns its text. */
    public static String append(StringBuilder builder, long id, String suffix) {
        return builder.append(id).append(suffix).toString();
    }
}
