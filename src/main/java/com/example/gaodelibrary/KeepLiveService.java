/*
 * Foreground service that keeps the process busy while KeepLive's session runs. onCreate prepares
 * a looping MediaPlayer on the raw resource slient with a partial wake mode. Each start command
 * plays it and spawns a thread that, every 5 seconds while isCheck is true, sends a LOCATION
 * broadcast if the app is in the background and passes KeepLive's notification to startForeground.
 * onDestroy stops and releases the player and leaves the foreground state.
 */
package com.example.gaodelibrary;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Keep;

import com.dravator.map.R;

import java.util.List;

@Keep
public class KeepLiveService extends Service {

    public static final String Tag = "GaodeLibraryService";

    public static boolean isRunning = false;

    /**
     * Read by the polling thread and cleared from KeepLive on another thread, hence volatile.
     */
    public static volatile boolean isCheck = false;
    private MediaPlayer mediaPlayer;

    /**
     * 判断程序是否在后台运行的方法
     */
    private boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Returns true only when the app's own process is listed with an importance other than
        // foreground; a null list or no matching entry counts as foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(context.getPackageName())) {
                //运行在前台的状态
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(KeepLive.getInstance().context, R.raw.slient);  // 将结果存储在mediaPlayer中
        mediaPlayer.setWakeMode(KeepLive.getInstance().context, PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setLooping(true);  // 无限循环
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    // 说明：
    // 循环播放音频，并定时将服务设为前台服务；应用处于后台时发送LOCATION广播。
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mediaPlayer != null) {
            mediaPlayer.start();  // 开始循环播放
        }

        new Thread(){
            @Override
            public void run() {
                while (isCheck) {
                    try {
                        if (isBackground(KeepLive.getInstance().context)){
                            Intent intent = new Intent();
                            intent.setAction("LOCATION");
                            sendBroadcast(intent);
                        }
                        // Notification id 1 is reused on each pass, so the same notification is
                        // updated rather than a new one posted.
                        startForeground(1, KeepLive.getInstance().notification);
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
