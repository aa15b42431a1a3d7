package lifecycle;

import android.content.Context;
import android.graphics.Color;
import android.view.Surface;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.CaptureSessionRepository$1;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionBaseImpl;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl;
import androidx.camera.core.ImageAnalysisNonBlockingAnalyzer;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ProcessingSurface;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.internal.YuvToJpegProcessor;
import androidx.camera.view.SurfaceViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.content.UnusedAppRestrictionsBackportServiceConnection;

import cn.mtjsoft.groupavatarslib.Builder;
import cn.mtjsoft.groupavatarslib.Builder$2;
import cn.mtjsoft.groupavatarslib.layout.ILayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.internal.security.j;
import com.esri.arcgisruntime.mapping.GeoModel;
import com.esri.arcgisruntime.security.CredentialPersistence;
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
import com.dravator.map.umeng.PushHelper$1;
import com.dravator.map.umeng.PushHelper$2;
import com.dravator.map.umeng.PushHelper$3;
import com.google.zxing.client.android.utils.ZXingUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import app.tasks.EventRunnable;

import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * One Runnable for many deferred actions. Each constructor stores its target and a flag from 0 to
 * 29, and run() casts the target back by that flag. Flags are not assigned in constructor order,
 * so a new action needs a flag no other constructor uses.
 */
public final class ActionRunnable implements Runnable {

    public final int flag;
    public final Object object;

    public ActionRunnable(Surface surface) {
        this.flag = 12;
        this.object = surface;
    }

    public ActionRunnable(ComponentActivity componentActivity) {
        this.flag = 0;
        this.object = componentActivity;
    }

    public ActionRunnable(Toolbar toolbar) {
        this.flag = 1;
        this.object = toolbar;
    }

    public ActionRunnable(Camera2CameraImpl.StateCallback.ScheduledReopen scheduledReopen) {
        this.flag = 3;
        this.object = scheduledReopen;
    }

    public ActionRunnable(SynchronizedCaptureSessionBaseImpl synchronizedCaptureSessionBaseImpl) {
        this.flag = 5;
        this.object = synchronizedCaptureSessionBaseImpl;
    }

    public ActionRunnable(SynchronizedCaptureSessionImpl synchronizedCaptureSessionImpl) {
        this.flag = 6;
        this.object = synchronizedCaptureSessionImpl;
    }

    public ActionRunnable(ImageAnalysisNonBlockingAnalyzer imageAnalysisNonBlockingAnalyzer) {
        this.flag = 7;
        this.object = imageAnalysisNonBlockingAnalyzer;
    }

    public ActionRunnable(ProcessingSurface processingSurface) {
        this.flag = 10;
        this.object = processingSurface;
    }

    public ActionRunnable(SurfaceRequest surfaceRequest) {
        this.flag = 11;
        this.object = surfaceRequest;
    }

    public ActionRunnable(CameraCaptureCallback cameraCaptureCallback) {
        this.flag = 2;
        this.object = cameraCaptureCallback;
    }

    public ActionRunnable(CameraStateRegistry.OnOpenAvailableListener onOpenAvailableListener) {
        this.flag = 13;
        this.object = onOpenAvailableListener;
    }

    public ActionRunnable(YuvToJpegProcessor yuvToJpegProcessor) {
        this.flag = 8;
        this.object = yuvToJpegProcessor;
    }

    public ActionRunnable(SurfaceViewImplementation surfaceViewImplementation) {
        this.flag = 14;
        this.object = surfaceViewImplementation;
    }

    public ActionRunnable(CallbackToFutureAdapter.Completer completer) {
        this.flag = 9;
        this.object = completer;
    }

    public ActionRunnable(Carousel carousel) {
        this.flag = 15;
        this.object = carousel;
    }

    public ActionRunnable(UnusedAppRestrictionsBackportServiceConnection unusedAppRestrictionsBackportServiceConnection) {
        this.flag = 16;
        this.object = unusedAppRestrictionsBackportServiceConnection;
    }

    public ActionRunnable(Builder$2 builderTask) {
        this.flag = 17;
        this.object = builderTask;
    }

    public ActionRunnable(BaseLoadMoreModule baseLoadMoreModule) {
        this.flag = 18;
        this.object = baseLoadMoreModule;
    }

    public ActionRunnable(FeatureTable featureTable) {
        this.flag = 19;
        this.object = featureTable;
    }

    public ActionRunnable(com.esri.arcgisruntime.internal.requestable.a_2.b_2 requestable) {
        this.flag = 20;
        this.object = requestable;
    }

    public ActionRunnable(GeoModel geoModel) {
        this.flag = 22;
        this.object = geoModel;
    }

    public ActionRunnable(CredentialPersistence credentialPersistence) {
        this.flag = 21;
        this.object = credentialPersistence;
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

    public ActionRunnable(LinkedHashSet linkedHashSet) {
        this.flag = 4;
        this.object = linkedHashSet;
    }

    @Override
    public final void run() {
        // Flag 29 has no case of its own and falls to the default branch. Any unmatched flag is
        // therefore cast to a port callback.
        switch (this.flag) {
            case 0:
                ((ComponentActivity) this.object).invalidateMenu();
                return;
            case 1:
                ((Toolbar) this.object).invalidateMenu();
                return;
            case 2:
                Camera2CameraControlImpl.CameraCaptureCallbackSet.b((CameraCaptureCallback) this.object);
                return;
            case 3:
                Camera2CameraImpl.StateCallback.ScheduledReopen.a((Camera2CameraImpl.StateCallback.ScheduledReopen) this.object);
                return;
            case 4:
                CaptureSessionRepository$1.a((LinkedHashSet) this.object);
                return;
            case 5:
                SynchronizedCaptureSessionBaseImpl.e((SynchronizedCaptureSessionBaseImpl) this.object);
                return;
            case 6:
                SynchronizedCaptureSessionImpl.g((SynchronizedCaptureSessionImpl) this.object);
                return;
            case 7:
                ((ImageAnalysisNonBlockingAnalyzer) this.object).analyzeCachedImage();
                return;
            case 8:
                ImageCapture.c((YuvToJpegProcessor) this.object);
                return;
            case 9:
                ImageCapture.i((CallbackToFutureAdapter.Completer) this.object);
                return;
            case 10:
                ProcessingSurface.c((ProcessingSurface) this.object);
                return;
            case 11:
                SurfaceRequest.e((SurfaceRequest) this.object);
                return;
            case 12:
                ((Surface) this.object).release();
                return;
            case 13:
                ((CameraStateRegistry.OnOpenAvailableListener) this.object).onOpenAvailable();
                return;
            case 14:
                ((SurfaceViewImplementation) this.object).notifySurfaceNotInUse();
                return;
            case 15:
                Carousel.a((Carousel) this.object);
                return;
            case 16:
                ((UnusedAppRestrictionsBackportServiceConnection) this.object).disconnectFromService();
                return;
            case 17:
                Builder$2 builderTask = (Builder$2) this.object;
                Builder builder = builderTask.this$0;
                ILayoutManager mHexLayoutManager = builder.h;
                int mColunm = builder.c;
                int layoutSize = builder.g;
                // The last argument is a quarter of g under integer division. For example, 200
                // gives 50 and 203 also gives 50.
                builder.d(mHexLayoutManager.a(mColunm, layoutSize, builder.e, 0, builder.k, 0, 0, layoutSize / 4), false);
                return;
            case 18:
                BaseLoadMoreModule.a((BaseLoadMoreModule) this.object);
                return;
            case 19:
                FeatureTable.a((FeatureTable) this.object);
                return;
            case 20:
                com.esri.arcgisruntime.internal.requestable.a_2.b_2.e((com.esri.arcgisruntime.internal.requestable.a_2.b_2) this.object);
                return;
            case 21:
                j.c((CredentialPersistence) this.object);
                return;
            case 22:
                GeoModel.b((GeoModel) this.object);
                return;
            case 23:
                DsjApp dsjApp = (DsjApp) this.object;
                DsjApp dsjApp2 = dsjApp.instance;
                // Setup runs with the application context rather than the app object itself.
                Context context = dsjApp.getApplicationContext();
                UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "self", 1, "YOUR_UMENG_MESSAGE_SECRET");
                PushAgent mPushAgent = PushAgent.getInstance(context);
                mPushAgent.setResourcePackageName("com.dravator.map");
                PushAgent notificationAgent = PushAgent.getInstance(context);
                notificationAgent.setDisplayNotificationNumber(0);
                // Message and click handlers are set on the agent before register is called, so
                // they are in place when registration starts.
                notificationAgent.setMessageHandler(new PushHelper$2());
                notificationAgent.setNotificationClickHandler(new PushHelper$3());
                mPushAgent.register(new PushHelper$1());
                // This extra registration runs only in the main process. Other processes of the
                // app skip it.
                if (UMUtils.isMainProgress(context)) {
                    MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
                }
                // The license is set last, after push setup, on the same thread.
                ArcGISRuntimeEnvironment.setLicense("YOUR_ARCGIS_LICENSE_KEY");
                return;
            case 24:
                FormSelectPopup formSelectPopup = (FormSelectPopup) this.object;
                formSelectPopup.formAdapter.setList(formSelectPopup.forms);
                return;
            case 25:
                MessagePopup messagePopup = (MessagePopup) this.object;
                int defaultValue = MessagePopup.DEFAULT_VALUE;
                Objects.requireNonNull(messagePopup);
                // Clears the per-user flag stored under "question_url" and hides the question in
                // the shared view model before e() runs.
                SPUtils.b().j(Constant.withUserSuffix("question_url"), false);
                DsjApp.instance.getSharedViewModel().isUploading.setValue(Boolean.FALSE);
                ((MessagePopup) this.object).e();
                return;
            case 26:
                ProjectShareQRCodePopup projectShareQRCodePopup = (ProjectShareQRCodePopup) this.object;
                int qrDefaultValue = ProjectShareQRCodePopup.DEFAULT_VALUE;
                Objects.requireNonNull(projectShareQRCodePopup);
                // The QR content is "groupId:" followed by the project's joint id. The bitmap is
                // stored on the popup before being passed to EventRunnable.
                projectShareQRCodePopup.qrCodeBitmap = ZXingUtils.createQRCodeImage("groupId:" + projectShareQRCodePopup.project.getJointId(), SizeUtils.a(90.0f), 0, Color.parseColor("#0069E6"), -1, null, null, null);
                ThreadUtils.c(new EventRunnable(projectShareQRCodePopup, projectShareQRCodePopup.qrCodeBitmap));
                return;
            case 27:
                DownloadTileUtils downloadTileUtils = (DownloadTileUtils) this.object;
                // running is cleared and the count updated for the item that just ended, before
                // any next item is started.
                downloadTileUtils.running = false;
                downloadTileUtils.updateDownloadCount(downloadTileUtils.currentItem);
                List<DownloadItemBean> unfinishedItems = DownloadTileDao.getInstance().getUnfinishedItems();
                if (unfinishedItems != null && unfinishedItems.size() > 0) {
                    // Starts only the first unfinished item whose id differs from the current one,
                    // then returns. If every unfinished item has the current id, nothing starts
                    // and currentItem stays set.
                    for (int index = 0; index < unfinishedItems.size(); index++) {
                        DownloadItemBean downloadItemBean = unfinishedItems.get(index);
                        if (downloadItemBean.getId() != downloadTileUtils.currentItem.getId()) {
                            downloadTileUtils.startDownload(downloadItemBean);
                            return;
                        }
                    }
                    return;
                }
                // Reached only when the unfinished list is null or empty, and then currentItem is
                // cleared.
                downloadTileUtils.currentItem = null;
                return;
            case 28:
                ArcgisCustomLocation arcgisCustomLocation = (ArcgisCustomLocation) this.object;
                // Replaces the default location symbol with the stored marker and turns off the
                // accuracy display.
                arcgisCustomLocation.locationDisplay.setDefaultSymbol(arcgisCustomLocation.markerSymbol);
                arcgisCustomLocation.locationDisplay.setShowAccuracy(false);
                return;
            default:
                PortUtils.AvailablePortCallback availablePortCallback = (PortUtils.AvailablePortCallback) this.object;
                // Reports the first port in 8000-8999 that accepts a connection, or 8000 if none does
                int port = 8000;
                // candidate runs from 8000 to 8999, so the scan tries at most 1000 ports.
                int candidate = 8000;
                while (true) {
                    if (candidate >= 9000) {
                        break;
                    }
                    boolean connected = false;
                    try {
                        // Any IOException, including a refused connection, just moves on to the
                        // next port.
                        new Socket(InetAddress.getByName("127.0.0.0"), candidate);
                        connected = true;
                    } catch (IOException e) {
                    }
                    if (connected) {
                        port = candidate;
                        break;
                    } else {
                        candidate++;
                    }
                }
                // With a null callback the scan still runs, but no port is reported.
                if (availablePortCallback != null) {
                    availablePortCallback.onPortAvailable(port);
                    return;
                }
                return;
        }
    }
}
