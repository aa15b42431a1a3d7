/*
 * Converts a Unix time in milliseconds into GPS time: seconds since the GPS epoch, seconds within
 * the week, week number within the 1024-week rollover, and rollover count.
 */
package com.huawei.location.vdr.data.ephemeris;

import java.util.Locale;

/**
 * Gps time info
 */
public class GpsTime {
    public int weekSecond;
    public int weekNumber;
    public int weekRound;
    public long gpsSeconds;

    public GpsTime(long unixMillis) {
        long SEC_UNIX_TO_GPS = 315964800;
        long MS_TO_S = 1000;
        long WEEK_SECONDS = 604800;
        int GPS_ROLLOVER_WEEKS = 1024;
        int LEAP_SECONDS = 18;
        // Integer division drops milliseconds; the fixed 18 leap seconds are added after shifting
        // the epoch.
        gpsSeconds = unixMillis / MS_TO_S - SEC_UNIX_TO_GPS + LEAP_SECONDS;
        weekSecond = (int) (gpsSeconds % WEEK_SECONDS);
        weekNumber = (int) (gpsSeconds / WEEK_SECONDS);
        // Week 2300 gives weekRound 2 and weekNumber 252.
        weekRound = weekNumber / GPS_ROLLOVER_WEEKS;
        weekNumber = weekNumber % GPS_ROLLOVER_WEEKS;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "weekRound: %d weekNumber = %d weekSecond: %d", weekRound,
                weekNumber, weekSecond);
    }
}
