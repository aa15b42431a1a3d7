package strings;

/**
 * Appends a separator and a name to the given start of a path and returns the whole path.
 */
public final class PathBuilder {

    public static String join(StringBuilder start, String separator, String name) {
        return start.append(separator).append(name).toString();
    }
}
