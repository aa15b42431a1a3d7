package url;

import com.umeng.commonsdk.debug.UMLogUtils;

public final class UrlBuilder {

    /**
     * Appends the URL made by {@link UMLogUtils#makeUrl} for the given value to the
     * builder and returns the builder's content.
     */
    public static String appendUrl(final String value, final StringBuilder builder) {
        // The caller's builder is changed in place, and the returned string also includes anything
        // it held before this append.
        builder.append(UMLogUtils.makeUrl(value));
        return builder.toString();
    }
}
