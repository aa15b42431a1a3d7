/*
 * Formats a decimal coordinate as degrees, minutes and seconds; for example, 30.5 gives
 * 30°30'0.00".
 */
package com.dravator.library_camera.utils;

public class LngLatUtils {

    public static String formatDms(double coordinate) {
        int degrees = (int)coordinate;
        double minutesDouble = (coordinate-degrees) *60;
        int minutes = (int) minutesDouble;
        double seconds = (minutesDouble-minutes)*60;
        String s=String.format("%.2f",Math.abs(seconds));
        // A "-" is added only when the degrees truncate to 0, since otherwise the negative degrees
        // carry the sign. For example, -0.5 gives -0°30'0.00".
        return (coordinate < 0 && degrees == 0 ? "-" : "") + degrees+"°"+ Math.abs(minutes)+"'"+ s+"\"";
    }

}
