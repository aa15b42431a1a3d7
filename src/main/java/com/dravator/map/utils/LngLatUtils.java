/*
 * Converts decimal degrees to a degrees-minutes-seconds string and parses such strings back.
 */
package com.dravator.map.utils;

public class LngLatUtils {


    /**
     * Example: 116.5 gives d 116, minutes 30 and seconds 0, so "116°30'0.00\"". For -0.5 the
     * integer degrees are 0 and carry no sign, so a "-" is added.
     */
    public static String toDms(double deg) {
        int d = (int) deg;
        double min = (deg - d) * 60;
        int m = (int) min;
        double sec = (min - m) * 60;

        String sec2 = String.format("%.2f", Math.abs(sec));
        int abs1 = Math.abs(m);
        return (deg < 0 && d == 0 ? "-" : "") + d + "°" + abs1 + "'" + sec2 + "\"";
    }


    /**
     * Removes spaces and drops the last character of the seconds part as the closing mark.
     * Example: "-0°30'0.00\"" gives (0 / 60 + 30) / 60 = 0.5, negated by the leading "-". Null
     * input, a missing separator or any parse failure returns 0.
     */
    public static double fromDms(String str) {
        if (str == null) return 0;
        try {
            str = str.replace(" ", "");
            String[] split = str.split("°");
            if (split.length < 2) return 0;

            int deg = Integer.parseInt(split[0]);
            String minSec = split[1];
            String[] split1 = minSec.split("'");
            if (split1.length < 2) return 0;


            int min = Integer.parseInt(split1[0]);
            String sec = split1[1].substring(0, split1[1].length() - 1);
            double result = (Double.parseDouble(sec) / 60d + min) / 60d + Math.abs(deg);
            if (deg < 0 || split[0].startsWith("-")) {
                result *= -1;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
