package helper;

/**
 * Joins two parts of a path or file name as given, with no separator added.
 */
public final class FileNameHelper {

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second) {
        return join(first, second);
    }

    /** The name without its extension and the extension with its dot, e.g. "a" and ".gpx". */
    public static String buildFileName(String name, String extension) {
        return join(name, extension);
    }
}
