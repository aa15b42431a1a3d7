package com.dravator.map.gismap.callout;

import android.text.TextUtils;

import java.util.Map;

/**
 * Builds the HTML shown in callouts and written as KML descriptions.
 */
public class CalloutUtils {

    /**
     * One table row per attribute, name then value, rows alternately shaded. Values are escaped;
     * a null value shows as an empty cell.
     */
    public static String buildDescription(Map<String, Object> attributes) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">");
        sb.append("</head>");
        sb.append("<body style=\"margin:0px 0px 0px 0px;overflow:auto;background:#FFFFFF;\">");
        sb.append("<table style=\"font-family:Arial,Verdana,Times;font-size:12px;text-align:left;width:100%;border-spacing:0px; padding:3px 3px 3px 3px\">");
        int i = 0;
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            if ((i % 2) == 0) {
                sb.append("<tr bgcolor=\"#F9F9F9\">");
            } else {
                sb.append("<tr>");
            }
            sb.append("<td>");
            sb.append(TextUtils.htmlEncode(String.valueOf(entry.getKey())));
            sb.append("</td>");
            sb.append("<td>");
            sb.append(entry.getValue() == null ? "" : TextUtils.htmlEncode(String.valueOf(entry.getValue())));
            sb.append("</td>");
            sb.append("</tr>");
            i++;
        }
        sb.append("</table>");
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }
}
