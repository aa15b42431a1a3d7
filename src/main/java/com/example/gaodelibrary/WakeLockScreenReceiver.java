/*
 * Holds a partial wake lock and a repeating LOCATION alarm while the screen is off, using the wake
 * lock created by KeepLive. Screen-off acquires the lock if it isn't already held and schedules
 * the alarm once. Screen-on or unlock releases the lock, cancels the alarm and clears AlarmUtil,
 * so the next screen-off builds the alarm again.
 */
package com.example.gaodelibrary;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

public class WakeLockScreenReceiver extends BroadcastReceiver {

    //电源锁
    public PowerManager.WakeLock mWakeLock = null;

    public WakeLockScreenReceiver(PowerManager.WakeLock wakeLock) {
        mWakeLock = wakeLock;
    }

    @SuppressLint("Wakelock")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)){
            //锁屏 点亮设备
            if (mWakeLock != null && !mWakeLock.isHeld()){
                //获取锁
                mWakeLock.acquire();
                if (AlarmUtil.wakeIntent == null) {
                    AlarmUtil.wakeIntent = new Intent();
                    AlarmUtil.wakeIntent.setAction("LOCATION");
                    int flags = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        flags = PendingIntent.FLAG_IMMUTABLE;
                    } else {
                        flags = PendingIntent.FLAG_UPDATE_CURRENT;
                    }
                    AlarmUtil.wakePendingIntent = PendingIntent.getBroadcast(KeepLive.getInstance().context, 0, AlarmUtil.wakeIntent, flags);
                    AlarmUtil.alarmManager = (AlarmManager) KeepLive.getInstance().context.getSystemService(Context.ALARM_SERVICE);
                    if (AlarmUtil.alarmManager != null) {
                        // ELAPSED_REALTIME_WAKEUP wakes the device: with the screen turned off at
                        // elapsed time t, LOCATION is sent at about t+1000 ms, then every 30000 ms
                        // (t+31 s, t+61 s, ...).
                        AlarmUtil.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, 30*1000, AlarmUtil.wakePendingIntent);
                    }
                }
            }
        }else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)){ //开屏 解锁
            // When unlocking delivers both SCREEN_ON and USER_PRESENT, the isHeld check turns the
            // second one into a no-op.
            if (mWakeLock != null && mWakeLock.isHeld()) {
                //释放锁
                mWakeLock.release();
                if (AlarmUtil.alarmManager !=null){
                    AlarmUtil.alarmManager.cancel(AlarmUtil.wakePendingIntent);
                    AlarmUtil.alarmManager = null;
                    AlarmUtil.wakePendingIntent = null;
                    AlarmUtil.wakeIntent = null;
                }
            }
        }
    }
}
