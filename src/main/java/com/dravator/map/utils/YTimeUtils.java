/*
 * Formats a millisecond count as hh:mm:ss by splitting whole seconds into minutes and hours and
 * zero-padding each part to two digits; hours are not capped, so 90000000 gives 25:00:00.
 */
package com.dravator.map.utils;

public class YTimeUtils {

    public static String formatDuration(long millis) {

        long second = (millis/1000);

        long minute = 0;
        if (second >= 60){

            minute = second / 60;
            second = second % 60;
        }

        long hour = 0;
        if (minute >= 60){

            hour = minute / 60;
            minute = minute % 60;
        }

        return (padZero(hour) + ":" + padZero(minute) + ":" + padZero(second));


    }

    public static String padZero(long v){
        if (v < 10){
            return "0"+v;
        }else {
            return ""+v;
        }
    }
}
