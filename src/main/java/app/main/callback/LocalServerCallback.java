/*
 * Starts the app-wide local server once a free port is reported, and brings the app back to the
 * front when its foreground notification is tapped. The server instance lives on the app object,
 * so every callback shares it.
 */
package app.main.callback;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.gaodelibrary.ForegroundNotificationClickListener;
import com.dravator.map.DsjApp;
import com.dravator.map.gismap.server.LocalServer;
import com.dravator.map.gismap.server.PortUtils;

import strings.MessageFormatter;

import java.io.IOException;

public final class LocalServerCallback implements PortUtils.AvailablePortCallback, ForegroundNotificationClickListener {
    public final DsjApp app;

    public LocalServerCallback(DsjApp app, int kind) {
        this.app = app;
    }


    @Override
    public void onPortAvailable(int port) {
        LogUtils.e(6, "LocalServer", MessageFormatter.concat("localServer port = ", port));
        // Only the first reported port is used; while an instance exists, later ports are ignored.
        if (app.localServer == null) {
            app.localServer = new LocalServer(port);
        }
        // 本地服务未运行时启动，失败则丢弃实例
        if (!app.localServer.isAlive()) {
            try {
                app.localServer.start();
                // postValue lets observers be notified on the main thread even when this callback
                // runs on another thread.
                app.getSharedViewModel().localServerStarted.postValue(Boolean.TRUE);
            } catch (IOException e) {
                e.printStackTrace();
                // Dropping the failed instance lets the next port callback build a fresh server on
                // the new port.
                app.localServer = null;
            }
        }
    }

    @Override
    public void onNotificationClick(Context context, Intent intent) {
        // 通过启动 Intent 回到应用
        String packageName = app.getPackageName();
        if (!StringUtils.isSpace(packageName)) {
            Intent launchIntent = IntentUtils.getLaunchAppIntent(packageName);
            if (launchIntent != null) {
                Utils.getApp().startActivity(launchIntent);
            }
        }
    }
}
