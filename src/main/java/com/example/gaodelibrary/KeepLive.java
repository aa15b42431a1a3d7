/*
 * Runs one keep-alive session from a shared instance whose context, and powerManager while no wake
 * lock exists yet, the caller must set before startBackgroundRun. Starting builds an ongoing
 * notification whose tap goes to NotificationClickReceiver, registers alarmReceiver for LOCATION
 * broadcasts, starts KeepLiveService and registers a WakeLockScreenReceiver for screen events.
 * LOCATION broadcasts come from the service while the app is in the background and from the
 * screen-off alarm, and they end in wakeUpListener.onWakeUp. The boolean flags make repeated
 * starts do nothing and let stopBackgroundRun undo only what was registered.
 */
package com.example.gaodelibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.Keep;
import androidx.core.app.NotificationCompat;

public class KeepLive {

    /**
     * Shared instance; other classes in the package read its context, notification and
     * foregroundNotification through getInstance.
     */
    public static KeepLive instance;

    //通知
    public ForegroundNotification foregroundNotification;
    /**
     * Built by startBackgroundRun before the service is started, then reused by KeepLiveService
     * each time it calls startForeground.
     */
    public Notification notification;

    //电源管理器
    public PowerManager powerManager = null;

    //电源锁
    public PowerManager.WakeLock wakeLock = null;

    //锁屏广播
    public WakeLockScreenReceiver screenReceiver = null;

    //是否注册闹钟广播
    public boolean receiverRegistered;

    //是否开启后台运行
    public boolean isStarted = false;

    //是否注册锁屏广播
    public boolean screenReceiverRegistered = false;

    //后台运行的Intent
    public Intent serviceIntent = null;

    //Application的context
    public Context context;

    // 获取单例对象
    public static KeepLive getInstance() {
        // Created on the first call and then reused, so fields set on it last for the whole
        // process.
        if (instance == null) {
            instance = new KeepLive();
        }
        return instance;
    }

    public interface AlarmWakeUpListener {
        void onWakeUp();
    }

    public AlarmWakeUpListener wakeUpListener;

    //闹钟广播接收者
    public BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the LOCATION action is acted on, and it is the only action in the filter that
            // startBackgroundRun registers.
            if (action.equals("LOCATION")) {
                if (wakeUpListener != null){
                    wakeUpListener.onWakeUp();
                }
            }
        }
    };

    @Keep
    public void startBackgroundRun(ForegroundNotification foregroundNotification) {
        // A second call while running does nothing, even with a different notification;
        // stopBackgroundRun must clear isStarted first.
        if (isStarted){ //已经执行过后不在执行一遍
            return;
        }
        this.foregroundNotification = foregroundNotification;
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.setAction(NotificationClickReceiver.ACTION_CLICK_NOTIFICATION); // 设置一个action标识
        String title = this.foregroundNotification.getTitle();
        String description = this.foregroundNotification.getDescription();
        int iconRes = this.foregroundNotification.getIconRes();
        // A fresh NotificationUtils starts with a null channel and manager, so both are set up
        // below on every start.
        NotificationUtils notificationUtils = new NotificationUtils(context);
        // 创建PendingIntent对象，用于在用户点击通知时触发
        int flags;
        // From Android 12 a PendingIntent must declare its mutability, so the immutable flag is
        // used there; earlier versions update the extras of an existing PendingIntent with request
        // code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 系统版本不低于8.0
            // 如果通知渠道为空，则创建新的通知渠道
            if (notificationUtils.channel == null) {
                notificationUtils.channel = new NotificationChannel(
                        notificationUtils.channelId, notificationUtils.channelName,
                        NotificationManager.IMPORTANCE_HIGH
                );
                //不震动
                notificationUtils.channel.enableVibration(false);
                notificationUtils.channel.enableLights(false);
                notificationUtils.channel.enableVibration(false);
                notificationUtils.channel.setVibrationPattern(new long[]{0});
                notificationUtils.channel.setSound(null, null);
                if (notificationUtils.notificationManager == null){
                    //通知管理器
                    notificationUtils.notificationManager = (NotificationManager) notificationUtils.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                notificationUtils.notificationManager.createNotificationChannel(notificationUtils.channel); // 注册通知渠道
            }
            // 创建通知对象
            notification = new Notification.Builder(notificationUtils.context, notificationUtils.channelId)
                    .setContentTitle(title) // 设置通知标题
                    .setContentText(description) // 设置通知内容
                    .setSmallIcon(iconRes) // 设置通知小图标
                    .setAutoCancel(false) // 设置通知点击后是否自动取消
                    .setOngoing(true) // 设置通知是否为持续通知
                    .setContentIntent(contentIntent) // 设置点击通知时执行的意图
                    .build();
        } else { // 系统版本低于8.0
            // 创建通知对象
            notification = new NotificationCompat.Builder(notificationUtils.context, notificationUtils.channelId)
                    .setContentTitle(title) // 设置通知标题
                    .setContentText(description) // 设置通知内容
                    .setSmallIcon(iconRes) // 设置通知小图标
                    .setAutoCancel(false) // 设置通知点击后是否自动取消
                    .setOngoing(true) // 设置通知是否为持续通知
                    .setVibrate(new long[]{0}) // 设置不震动
                    .setContentIntent(contentIntent) // 设置点击通知时执行的意图
                    .build();
        }

        //判断锁屏广播是否注册
        if (!screenReceiverRegistered){
            //判断闹钟广播是否注册
            if (!receiverRegistered){
                // Set before registering, so the receiver is registered at most once until
                // stopBackgroundRun unregisters it.
                receiverRegistered = true;
                //创建意图过滤器
                IntentFilter intentFilter = new IntentFilter();
                //添加广播的action
                intentFilter.addAction("LOCATION");
                //注册广播接收者
                context.registerReceiver(this.alarmReceiver, intentFilter);
            }
            //开启后台运行
            if (!KeepLiveService.isRunning) {
                // isCheck keeps the service's polling loop alive; isRunning stops a second start
                // of the service while one is running.
                KeepLiveService.isCheck = true;
                KeepLiveService.isRunning = true;
                serviceIntent = new Intent(context, KeepLiveService.class);
                // From Android 8 the service is started with startForegroundService, which
                // requires the service to call startForeground soon; the service's loop does that
                // on its first pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    context.startForegroundService(serviceIntent);
                }else {
                    context.startService(serviceIntent);
                }
            }

            //判断锁屏广播
            if (wakeLock == null){
                //创建锁屏广播的电源锁
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"track:upload");
            }
            // The wake lock and screen receiver are created once and kept across stop and start,
            // so later starts register the same receiver again.
            if (screenReceiver == null) {
                //创建锁屏广播接收者
                screenReceiver = new WakeLockScreenReceiver(wakeLock);
            }
            //创建意图过滤器
            IntentFilter intentFilter = new IntentFilter();
            //监听屏幕中的行为
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);

            //注册锁屏广播   电源管理
            context.registerReceiver(screenReceiver, intentFilter);
            //已经注册锁屏广播
            screenReceiverRegistered = true;
        }
        isStarted = true;
    }

    /**
     * Undoes startBackgroundRun: cancels every notification of the app, unregisters whichever
     * receivers are registered and stops the service; the wake lock and screen receiver objects
     * are kept for reuse.
     */
    @Keep
    public void stopBackgroundRun() {
        // 取消通知
        NotificationUtils notificationUtils = new NotificationUtils(getInstance().context);
        if (notificationUtils.notificationManager == null){
            //通知管理器
            notificationUtils.notificationManager = (NotificationManager) notificationUtils.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationUtils.notificationManager.cancelAll();
        // 解注册闹钟广播
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(alarmReceiver);
        }
        // 取消提权前台服务
        KeepLiveService.isCheck = false;
        // Clearing isCheck ends the service's loop after its current sleep of up to 5 seconds;
        // clearing isRunning lets the next start launch the service again.
        KeepLiveService.isRunning = false;
        // 取消后台服务
        if (serviceIntent != null) {
            context.stopService(serviceIntent);
        }
        // 解注册锁屏广播
        if (screenReceiverRegistered) {
            if (screenReceiver != null) {
                context.unregisterReceiver(screenReceiver);
            }
            screenReceiverRegistered = false;
        }
        // Resetting isStarted lets the next startBackgroundRun rebuild the notification and
        // register everything again.
        isStarted = false;
    }
}
