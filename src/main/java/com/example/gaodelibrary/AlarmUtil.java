/*
 * Static holder for the screen-off LOCATION alarm, which WakeLockScreenReceiver sets and clears.
 */
package com.example.gaodelibrary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

public class AlarmUtil {
    public static AlarmManager alarmManager;
    public static PendingIntent wakePendingIntent;
    public static Intent wakeIntent;

    public AlarmUtil() {
    }
}
