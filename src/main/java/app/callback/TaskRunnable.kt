package app.callback

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import app.task.QrBitmapTask

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dravator.map.Constant
import com.dravator.map.DsjApp
import com.dravator.map.bean.GeometryBean
import com.dravator.map.bean.ImportFileBean
import com.dravator.map.download.DownloadListActivity
import com.dravator.map.gismap.ArcgisMapManager
import com.dravator.map.gismap.view.Compass
import com.dravator.map.http.UploadFileUtils
import com.dravator.map.panel.DynamicFormPanel
import com.dravator.map.panel.DynamicFormPanelCallback
import com.dravator.map.panel.MapRecordPanel
import com.dravator.map.panel.MapRecordPanelCallback
import com.dravator.map.panel.MapToolPanel
import com.dravator.map.panel.MapToolPanelCallback
import com.dravator.map.panel.MyDataPanel
import com.dravator.map.panel.MyDataPanelCallback
import com.dravator.map.project.ProjectTeamCodeActivity
import com.dravator.map.project.SyncUtils
import com.dravator.map.project.bean.FormBean
import com.dravator.map.tool.view.DownloadTileView
import com.dravator.map.trace.TraceStartActivity
import com.dravator.map.trace.TraceStartActivity2
import com.dravator.map.trace.bean.RouteRecord
import com.github.nukc.stateview.StateView
import com.google.android.exoplayer2.StreamVolumeManager
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.drm.DefaultDrmSession
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.client.android.utils.ZXingUtils
import com.hjq.http.EasyConfig
import com.hjq.http.EasyLog
import com.hjq.http.EasyUtils
import com.hjq.http.body.ProgressBody
import com.hjq.http.lifecycle.HttpLifecycleManager
import com.hjq.http.request.HttpRequest
import com.lxj.xpopup.core.BasePopupView
import com.alvelin.core.R
import com.alvelin.core.base.BaseActivity

/**
 * One Runnable serves many call sites. Each constructor records a type code, and run() casts
 * target back to the type that code belongs to.
 */
class TaskRunnable : Runnable {
    @JvmField
    val target: Any?

    // Selects which action run() performs on target
    @JvmField
    val type: Int

    /**
     * The code is fixed by the overload chosen. A bare null argument matches several nullable
     * overloads, so callers must pass a typed value.
     */
    constructor(target: LifecycleOwner?) {
        type = 11
        this.target = target
    }

    constructor(target: GeometryBean) {
        type = 2
        this.target = target
    }

    constructor(target: ImportFileBean) {
        type = 3
        this.target = target
    }

    constructor(target: Compass.AnimatorDelegate) {
        type = 0
        this.target = target
    }

    constructor(target: UploadFileUtils.UploadCallback) {
        type = 1
        this.target = target
    }

    constructor(target: DynamicFormPanel) {
        type = 4
        this.target = target
    }

    constructor(target: MapRecordPanel) {
        type = 5
        this.target = target
    }

    constructor(target: MapToolPanel) {
        type = 6
        this.target = target
    }

    constructor(target: MyDataPanel) {
        type = 7
        this.target = target
    }

    constructor(target: ProjectTeamCodeActivity) {
        type = 10
        this.target = target
    }

    constructor(target: FormBean) {
        type = 8
        this.target = target
    }

    constructor(target: DownloadTileView) {
        type = 12
        this.target = target
    }

    constructor(target: TraceStartActivity2) {
        type = 15
        this.target = target
    }

    constructor(target: TraceStartActivity) {
        type = 14
        this.target = target
    }

    constructor(target: RouteRecord) {
        type = 13
        this.target = target
    }

    constructor(target: StateView.OnRetryClickListener?) {
        type = 16
        this.target = target
    }

    constructor(target: StreamVolumeManager?) {
        type = 17
        this.target = target
    }

    constructor(target: DefaultAnalyticsCollector) {
        type = 18
        this.target = target
    }

    constructor(target: DefaultDrmSession?) {
        type = 20
        this.target = target
    }

    constructor(target: DefaultDrmSessionManager.PreacquiredSessionReference?) {
        type = 19
        this.target = target
    }

    constructor(target: DownloadHelper?) {
        type = 21
        this.target = target
    }

    constructor(target: DownloadService.ForegroundNotificationUpdater) {
        type = 22
        this.target = target
    }

    constructor(target: HlsSampleStreamWrapper.Callback) {
        type = 23
        this.target = target
    }

    constructor(target: SsMediaSource) {
        type = 24
        this.target = target
    }

    constructor(target: DefaultTimeBar) {
        type = 25
        this.target = target
    }

    constructor(target: StyledPlayerControlView) {
        type = 26
        this.target = target
    }

    constructor(target: SphericalGLSurfaceView) {
        type = 27
        this.target = target
    }

    constructor(target: ProgressBody?) {
        type = 29
        this.target = target
    }

    constructor(target: HttpRequest<*>?) {
        type = 28
        this.target = target
    }

    constructor(target: BasePopupView) {
        type = 9
        this.target = target
    }

    override fun run() {
        // Any code without its own branch falls into else and is cast to ProgressBody, as 29 is. A
        // new code therefore needs its own branch.
        when (type) {
            0 -> (target as Compass.AnimatorDelegate).animator = null
            1 -> (target as UploadFileUtils.UploadCallback).success(null)
            2 -> {
                val geometryBean = target as GeometryBean
                // The layer key is the id with a draw_ prefix; for example, id 7 gives draw_7.
                ArcgisMapManager.getInstance()
                    .zoomToLayer("draw_${geometryBean.id}")
            }
            3 -> {
                val importFileBean = target as ImportFileBean
                ArcgisMapManager.getInstance()
                    .zoomToLayer(importFileBean.path)
            }
            4 -> {
                val dynamicFormPanel = target as DynamicFormPanel
                dynamicFormPanel.graphicsOverlay.attachToMapView(ArcgisMapManager.getInstance().mapView)
                // BottomSheetBehavior.from throws unless the panel's layout params carry a bottom
                // sheet behavior. The callback is added only after the behavior has been stored on
                // the panel.
                dynamicFormPanel.bottomSheetBehavior = BottomSheetBehavior.from(dynamicFormPanel)
                dynamicFormPanel.bottomSheetBehavior.addBottomSheetCallback(DynamicFormPanelCallback(dynamicFormPanel))
                val layoutParams = dynamicFormPanel.layoutParams
                // Int division runs before the multiplication and drops the remainder. For
                // example, 1923 / 5 = 384, and 384 * 4 = 1536.
                layoutParams.height = ScreenUtils.a() / 5 * 4
                dynamicFormPanel.layoutParams = layoutParams
            }
            5 -> {
                val mapRecordPanel = target as MapRecordPanel
                mapRecordPanel.bottomSheetBehavior = BottomSheetBehavior.from(mapRecordPanel)
                mapRecordPanel.bottomSheetBehavior.addBottomSheetCallback(MapRecordPanelCallback(mapRecordPanel))
            }
            6 -> {
                val mapToolPanel = target as MapToolPanel
                mapToolPanel.bottomSheetBehavior = BottomSheetBehavior.from(mapToolPanel)
                // height is 0 until the panel has been laid out, which would give a zero peek
                // height.
                mapToolPanel.bottomSheetBehavior.setPeekHeight(mapToolPanel.height)
                // 5 is BottomSheetBehavior.STATE_HIDDEN, so the tool panel starts hidden.
                mapToolPanel.bottomSheetBehavior.setState(5)
                mapToolPanel.bottomSheetBehavior.addBottomSheetCallback(MapToolPanelCallback(mapToolPanel))
            }
            7 -> {
                val myDataPanel = target as MyDataPanel
                myDataPanel.bottomSheetBehavior = BottomSheetBehavior.from(myDataPanel)
                myDataPanel.bottomSheetBehavior.addBottomSheetCallback(MyDataPanelCallback(myDataPanel))
            }
            8 -> {
                val formBean = target as FormBean
                ArcgisMapManager.getInstance()
                    .zoomToLayer(formBean.getLayerCacheKey())
            }
            9 -> {
                val basePopupView = target as BasePopupView
                basePopupView.findViewById<TextView>(R.id.tv_content).setTextColor(Color.RED)
            }
            10 -> {
                val projectTeamCodeActivity = target as ProjectTeamCodeActivity
                // The content is jointId prefixed with groupId:. The returned bitmap may be null
                // and is stored and shown without a check.
                val bitmap: Bitmap? = ZXingUtils.createQRCodeImage(
                    "groupId:" + projectTeamCodeActivity.jointId,
                    SizeUtils.a(90.0f),
                    0,
                    Color.parseColor("#0069E6"),
                    Color.WHITE,
                    null,
                    null,
                    null
                )
                projectTeamCodeActivity.qrBitmap = bitmap
                projectTeamCodeActivity.qrView
                    .findViewById<ImageView>(com.dravator.map.R.id.qr_iv)
                    .setImageBitmap(projectTeamCodeActivity.qrBitmap)
                // The same bitmap, possibly null, is handed on to QrBitmapTask.
                ThreadUtils.c(QrBitmapTask(projectTeamCodeActivity, bitmap))
            }
            11 -> {
                // target is not read for this code. Projects are pushed before forms.
                SyncUtils.pushProjects()
                SyncUtils.pushForms()
            }
            12 -> {
                val downloadTileView = target as DownloadTileView
                downloadTileView.setVisibility(View.GONE)
                downloadTileView.sketchEditController.stop()
                val dismissListener = downloadTileView.dismissListener
                // The dismiss listener is optional and is skipped when unset.
                if (dismissListener != null) {
                    dismissListener.onDismiss()
                }
                downloadTileView.popupView.dismiss()
                ActivityUtils.g(DownloadListActivity::class.java)
            }
            13 -> {
                val routeRecord = target as RouteRecord
                ArcgisMapManager.getInstance()
                    .zoomToLayer(routeRecord.getRouteGpxPath())
            }
            14 -> {
                val traceStartActivity = target as TraceStartActivity
                SPUtils.getInstance()
                    .j(Constant.withUserSuffix("tracking_info"), false)
                traceStartActivity
                    .sharedViewModel.routeRecord.setValue(null)
                traceStartActivity
                    .sharedViewModel.trackPoints.setValue(ArrayList())
                DsjApp.instance.stopKeepLive()
                traceStartActivity.finish()
            }
            15 -> {
                // The loading view is reached through owner, not through the trace activity
                // itself.
                val activity: BaseActivity = (target as TraceStartActivity2).owner
                activity.loadingView.setVisibility(View.GONE)
            }
            16 -> StateView.a(target as StateView.OnRetryClickListener?)
            17 -> StreamVolumeManager.VolumeChangeReceiver.a(target as StreamVolumeManager?)
            18 -> DefaultAnalyticsCollector.e(target as DefaultAnalyticsCollector?)
            19 -> DefaultDrmSessionManager.PreacquiredSessionReference.a(target as DefaultDrmSessionManager.PreacquiredSessionReference?)
            20 -> DefaultDrmSessionManager.ReferenceCountListenerImpl.a(target as DefaultDrmSession?)
            21 -> DownloadHelper.b(target as DownloadHelper?)
            22 -> DownloadService.ForegroundNotificationUpdater.a(target as DownloadService.ForegroundNotificationUpdater?)
            23 -> (target as HlsSampleStreamWrapper.Callback).onPrepared()
            24 -> SsMediaSource.a(target as SsMediaSource?)
            25 -> DefaultTimeBar.a(target as DefaultTimeBar?)
            26 -> StyledPlayerControlView.b(target as StyledPlayerControlView?)
            27 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView?)
            28 -> {
                // request may be null and is passed on without a check.
                val request = target as HttpRequest<*>?
                EasyConfig.a().d.d(EasyLog.a(request))
            }
            else -> {
                val progressBody = target as ProgressBody
                // Both callbacks require c to be set and HttpLifecycleManager.a(d) to pass.
                if (progressBody.c != null && HttpLifecycleManager.a(progressBody.d)) {
                    progressBody.c.b()
                }
                val progress = EasyUtils.f(progressBody.e, progressBody.f)
                // Progress is reported only when it differs from the value saved in g, so repeated
                // calls with the same progress stay silent. The log line skips the lifecycle
                // check. It prints f as the uploaded amount and e as the total.
                if (progress != progressBody.g) {
                    progressBody.g = progress
                    if (progressBody.c != null && HttpLifecycleManager.a(progressBody.d)) {
                        progressBody.c.a(progress)
                    }
                    EasyLog.e(
                        progressBody.a,
                        "Uploading in progress, uploaded: ${progressBody.f} / ${progressBody.e}, progress: $progress%"
                    )
                }
            }
        }
    }
}
