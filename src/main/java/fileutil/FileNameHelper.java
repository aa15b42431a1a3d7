package fileutil;

/**
 * Appends a query part (e.g. "?x-oss-process=...") to a URL.
 */
public final class FileNameHelper {

    public static String appendUrlParam(String url, String param) {
        return url + param;
    }
}
