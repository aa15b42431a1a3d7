/*
 * Holds one compiled regex matching slashes, backslashes, wildcards, colons, quotes, angle
 * brackets, pipes and line breaks.
 */
package com.dravator.map.export;

import java.util.regex.Pattern;

public class CsvUtils {
    /**
     * 匹配文件名中不允许的字符
     */
    public static final Pattern FORBIDDEN_FILENAME_CHARS = Pattern.compile("[\\\\/*?:\"<>|\\n\\r]");
}
