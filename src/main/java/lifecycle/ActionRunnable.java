/*
 * Runs one of eight jobs, picked by the constructor that was used. The jobs are: releasing a
 * Surface, setting up push, analytics and the ArcGIS license for DsjApp, and filling a form list.
 * Others clear a questionnaire prompt, build a share QR code, move the tile download queue on, set
 * the location symbol, or find a free local port. Each constructor stores a fixed flag with its
 * argument in object, and run casts object back according to that flag.
 */
package lifecycle;

import android.content.Context;
import android.graphics.Color;
import android.view.Surface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.dialog.FormSelectPopup;
import com.dravator.map.dialog.MessagePopup;
import com.dravator.map.dialog.ProjectShareQRCodePopup;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.download.executor.DownloadTileUtils;
import com.dravator.map.gismap.location.ArcgisCustomLocation;
import com.dravator.map.gismap.server.PortUtils;
import com.dravator.map.umeng.PushRegisterCallback;
import com.dravator.map.umeng.PushMessageHandler;
import com.dravator.map.umeng.PushNotificationClickHandler;
import com.google.zxing.client.android.utils.ZXingUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.Objects;

import app.tasks.EventRunnable;

import org.android.agoo.xiaomi.MiPushRegistar;

public final class ActionRunnable implements Runnable {

    /**
     * Fixed by the constructors as 12 or 23 to 29, and always paired with the type of object; the
     * default branch in run serves flag 29.
     */
    public final int flag;
    public final Object object;

    public ActionRunnable(Surface surface) {
        this.flag = 12;
        this.object = surface;
    }

    public ActionRunnable(DsjApp dsjApp) {
        this.flag = 23;
        this.object = dsjApp;
    }

    public ActionRunnable(FormSelectPopup formSelectPopup) {
        this.flag = 24;
        this.object = formSelectPopup;
    }

    public ActionRunnable(MessagePopup messagePopup) {
        this.flag = 25;
        this.object = messagePopup;
    }

    public ActionRunnable(ProjectShareQRCodePopup projectShareQRCodePopup) {
        this.flag = 26;
        this.object = projectShareQRCodePopup;
    }

    public ActionRunnable(DownloadTileUtils downloadTileUtils) {
        this.flag = 27;
        this.object = downloadTileUtils;
    }

    public ActionRunnable(ArcgisCustomLocation arcgisCustomLocation) {
        this.flag = 28;
        this.object = arcgisCustomLocation;
    }

    public ActionRunnable(PortUtils.AvailablePortCallback availablePortCallback) {
        this.flag = 29;
        this.object = availablePortCallback;
    }

    @Override
    public final void run() {
        switch (this.flag) {
            case 12:
                ((Surface) this.object).release();
                return;
            case 23:
                DsjApp dsjApp = (DsjApp) this.object;
                DsjApp dsjApp2 = dsjApp.instance;
                Context context = dsjApp.getApplicationContext();
                // UMConfigure is initialised with the application context before the PushAgent
                // calls below, which use the same context.
                UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "self", 1, "YOUR_UMENG_MESSAGE_SECRET");
                PushAgent mPushAgent = PushAgent.getInstance(context);
                mPushAgent.setResourcePackageName("com.dravator.map");
                PushAgent notificationAgent = PushAgent.getInstance(context);
                notificationAgent.setDisplayNotificationNumber(0);
                notificationAgent.setMessageHandler(new PushMessageHandler());
                notificationAgent.setNotificationClickHandler(new PushNotificationClickHandler());
                // Registration happens after the message and click handlers are attached, so both
                // are in place before any push can reach this app.
                mPushAgent.register(new PushRegisterCallback());
                // The Xiaomi push channel is registered only in the main process, so other
                // processes of the app do not register it again.
                if (UMUtils.isMainProgress(context)) {
                    MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
                }
                ArcGISRuntimeEnvironment.setLicense("YOUR_ARCGIS_LICENSE_KEY");
                return;
            case 24:
                FormSelectPopup formSelectPopup = (FormSelectPopup) this.object;
                // The popup's stored forms are handed to its adapter as the list to show.
                formSelectPopup.formAdapter.setList(formSelectPopup.forms);
                return;
            case 25:
                MessagePopup messagePopup = (MessagePopup) this.object;
                int defaultValue = MessagePopup.DEFAULT_VALUE;
                Objects.requireNonNull(messagePopup);
                // Removes the per-user questionnaire URL stored under "question_url" and hides the
                // question in the shared view model before the popup is dismissed.
                SPUtils.getInstance().remove(Constant.withUserSuffix("question_url"), false);
                // The flag is reset through the application-wide view model, so any observer of
                // isUploading sees FALSE before the popup is dismissed.
                DsjApp.instance.getSharedViewModel().isUploading.setValue(Boolean.FALSE);
                ((MessagePopup) this.object).dismiss();
                return;
            case 26:
                ProjectShareQRCodePopup projectShareQRCodePopup = (ProjectShareQRCodePopup) this.object;
                int qrDefaultValue = ProjectShareQRCodePopup.DEFAULT_QR_SIZE;
                Objects.requireNonNull(projectShareQRCodePopup);
                // The QR code encodes "groupId:" followed by the project's joint id at 90 dp, and
                // is drawn on the calling thread. The bitmap is kept on the popup and also posted
                // to the UI thread through EventRunnable.
                projectShareQRCodePopup.qrBitmap = ZXingUtils.createQRCodeImage("groupId:" + projectShareQRCodePopup.project.getJointId(), SizeUtils.dp2px(90.0f), 0, Color.parseColor("#0069E6"), -1, null, null, null);
                ThreadUtils.runOnUiThread(new EventRunnable(projectShareQRCodePopup, projectShareQRCodePopup.qrBitmap));
                return;
            case 27:
                DownloadTileUtils downloadTileUtils = (DownloadTileUtils) this.object;
                // The runner is marked stopped and the current item's count is updated before the
                // next item is chosen.
                downloadTileUtils.running = false;
                downloadTileUtils.updateDownloadCount(downloadTileUtils.currentItem);
                List<DownloadItemBean> unfinishedItems = DownloadTileDao.getInstance().getUnfinishedItems();
                if (unfinishedItems != null && unfinishedItems.size() > 0) {
                    for (int index = 0; index < unfinishedItems.size(); index++) {
                        DownloadItemBean downloadItemBean = unfinishedItems.get(index);
                        // The item just handled is skipped by id, and only the first other
                        // unfinished item is started. For example, with unfinished ids 5 and 7 and
                        // current id 5, item 7 starts.
                        if (downloadItemBean.getId() != downloadTileUtils.currentItem.getId()) {
                            downloadTileUtils.startDownload(downloadItemBean);
                            return;
                        }
                    }
                    // Reached when the only unfinished item is the current one; currentItem is
                    // then left as it is.
                    return;
                }
                // currentItem is cleared only when the DAO returns null or an empty list.
                downloadTileUtils.currentItem = null;
                return;
            case 28:
                ArcgisCustomLocation arcgisCustomLocation = (ArcgisCustomLocation) this.object;
                arcgisCustomLocation.locationDisplay.setDefaultSymbol(arcgisCustomLocation.markerSymbol);
                // The custom marker becomes the default location symbol, and the accuracy circle
                // is turned off.
                arcgisCustomLocation.locationDisplay.setShowAccuracy(false);
                return;
            default:
                PortUtils.AvailablePortCallback availablePortCallback = (PortUtils.AvailablePortCallback) this.object;
                // Reports the first port in 8000-8999 that refuses a connection (a free one), or 8000 if none does
                int port = 8000;
                int candidate = 8000;
                while (true) {
                    // At most 1000 ports, 8000 to 8999, are tried; if every one accepts a
                    // connection, port keeps its start value of 8000.
                    if (candidate >= 9000) {
                        break;
                    }
                    boolean connected = false;
                    try {
                        // A connection that succeeds means something is listening on that port, so
                        // it counts as taken and the socket is closed at once.
                        Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), candidate);
                        connected = true;
                        socket.close();
                    } catch (IOException e) {
                    }
                    // Any IOException, whether a refusal or a lookup failure, counts as a free
                    // port. For example, if 8000 and 8001 accept and 8002 refuses, 8002 is
                    // reported.
                    if (!connected) {
                        port = candidate;
                        break;
                    } else {
                        candidate++;
                    }
                }
                // With a null callback the port is found but not reported anywhere.
                if (availablePortCallback != null) {
                    availablePortCallback.onPortAvailable(port);
                    return;
                }
                return;
        }
    }
}
