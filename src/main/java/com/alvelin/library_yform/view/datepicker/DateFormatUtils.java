package com.alvelin.library_yform.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the date pickers: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" with the time.
 */
public class DateFormatUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private static SimpleDateFormat formatter(boolean showTime) {
        return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA);
    }

    public static String format(long timestamp, boolean showTime) {
        return formatter(showTime).format(new Date(timestamp));
    }

    public static String formatTimestamp(long timestamp, boolean showTime) {
        return format(timestamp, showTime);
    }

    /**
     * The time of the text's leading date (text after it, such as seconds, is ignored), or 0 when
     * the text does not start with a date.
     */
    public static long parseTimestamp(String text, boolean showTime) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return formatter(showTime).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
