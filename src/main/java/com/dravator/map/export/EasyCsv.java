/*
 * Holds CSV output settings and rewrites each input string so that the given old separators become
 * a comma and CRLF.
 */
package com.dravator.map.export;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyCsv {
    public OutputStream outputStream;
    public String fieldSeparator = ","; // 分隔符
    public String lineSeparator= "\r\n"; // 换行符


    public List<String> replaceDelimiters(String oldFieldSeparator,
                                          String oldLineSeparator,
                                          List<String> datas) {
        List<String> lines = new ArrayList<>();
        for (String data : datas) {
            // The replacements are the literal "," and "\r\n", not the fieldSeparator and
            // lineSeparator fields. For example, "a;b|c" with old separators ";" and "|" gives
            // "a,b\r\nc".
            lines.add(data.replace(oldFieldSeparator, ",")
                    .replace(oldLineSeparator, "\r\n"));
        }
        return lines;
    }

}
