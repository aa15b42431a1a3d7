package util.period;

import java.util.ResourceBundle;

import org.joda.time.format.PeriodFormatterBuilder;

public final class PeriodFormatHelper
{
    /**
     * Hands the string stored under {@code keyPrefix} to the builder together with
     * {@code countPattern} and returns the string stored under {@code key}.
     */
    public static String
    appendLocalized(ResourceBundle resources, String keyPrefix, PeriodFormatterBuilder builder,
                    String countPattern, String key)
    {
        // A missing key makes getString throw MissingResourceException; the prefix is looked up
        // first, so a missing prefix leaves the builder untouched.
        String prefix = resources.getString(keyPrefix);
        builder.f(countPattern, prefix);
        // This second string is only returned, not appended to the builder.
        return resources.getString(key);
    }
}
