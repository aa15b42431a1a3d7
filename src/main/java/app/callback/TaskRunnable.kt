/*
 * Lets one Runnable class carry sixteen deferred actions, with each action selected by a type code
 * stored beside a target object. Each constructor sets the code from its parameter's static type.
 * run() casts target back to that type and performs the matching action. The actions zoom the
 * shared ArcgisMapManager map to a layer, attach BottomSheetBehavior to panels, build a QR bitmap,
 * push project sync, or tear down the tracking and tile-download screens. run() casts without
 * checking, so type and target must stay paired exactly as the constructors set them.
 */
package app.callback

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner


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
import com.dravator.map.trace.bean.RouteRecord
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.client.android.utils.ZXingUtils
import com.lxj.xpopup.core.BasePopupView
import com.alvelin.core.R
import com.alvelin.core.base.BaseActivity
import app.gismap.task.CallbackTask

class TaskRunnable : Runnable {
    /**
     * Held as Any? so a single field fits every constructor. The cast in run() throws
     * ClassCastException if the field is ever paired with a different type code.
     */
    @JvmField
    val target: Any?

    // Selects which action run() performs on target
    @JvmField
    val type: Int

    /**
     * Type 11 never reads target, so a null owner is accepted and changes nothing.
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

    constructor(target: BaseActivity<*, *>) {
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

    constructor(target: BasePopupView) {
        type = 9
        this.target = target
    }

    override fun run() {
        when (type) {
            0 -> (target as Compass.AnimatorDelegate).animator = null
            1 -> (target as UploadFileUtils.UploadCallback).success(null)
            2 -> {
                val geometryBean = target as GeometryBean
                // The layer key is "draw_" followed by the bean's id; for example, id 42 zooms to
                // "draw_42".
                ArcgisMapManager.getInstance()
                    .zoomToLayer("draw_${geometryBean.id}")
            }
            3 -> {
                val importFileBean = target as ImportFileBean
                // Imported files are looked up by their file path as the layer key.
                ArcgisMapManager.getInstance()
                    .zoomToLayer(importFileBean.path)
            }
            4 -> {
                val dynamicFormPanel = target as DynamicFormPanel
                // The graphics overlay is attached to the shared map view before the sheet
                // behavior is set up.
                dynamicFormPanel.graphicsOverlay.attachToMapView(ArcgisMapManager.getInstance().mapView)
                // BottomSheetBehavior.from throws IllegalArgumentException unless the panel is a
                // direct child of a CoordinatorLayout whose layout params carry a
                // BottomSheetBehavior. The same rule applies to types 5, 6 and 7.
                dynamicFormPanel.bottomSheetBehavior = BottomSheetBehavior.from(dynamicFormPanel)
                dynamicFormPanel.bottomSheetBehavior.addBottomSheetCallback(DynamicFormPanelCallback(dynamicFormPanel))
                val layoutParams = dynamicFormPanel.layoutParams
                // The integer division runs before the multiplication, so the result is rounded
                // down. For example, a 2403 px screen gives 2403 / 5 = 480, then 480 * 4 = 1920
                // px.
                layoutParams.height = ScreenUtils.getScreenHeight() / 5 * 4
                // Reassigning the params is what applies the new height, because setLayoutParams
                // requests a fresh layout.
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
                // The peek height copies the panel's current laid-out height, which is 0 if this
                // runs before the panel has been laid out.
                mapToolPanel.bottomSheetBehavior.setPeekHeight(mapToolPanel.height)
                // The tool panel starts hidden.
                mapToolPanel.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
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
                // The !! throws NullPointerException when the popup's content has no tv_content
                // view.
                basePopupView.findViewById<TextView>(R.id.tv_content)!!.setTextColor(Color.RED)
            }
            10 -> {
                val projectTeamCodeActivity = target as ProjectTeamCodeActivity
                // Encodes "groupId:" followed by jointId, at a size of 90 dp converted to pixels.
                // The returned bitmap may be null.
                val bitmap: Bitmap? = ZXingUtils.createQRCodeImage(
                    "groupId:" + projectTeamCodeActivity.jointId,
                    SizeUtils.dp2px(90.0f),
                    0,
                    Color.parseColor("#0069E6"),
                    Color.WHITE,
                    null,
                    null,
                    null
                )
                // The image view below reads the bitmap back from qrBitmap, so it must be stored
                // there first.
                projectTeamCodeActivity.qrBitmap = bitmap
                projectTeamCodeActivity.qrView
                    .findViewById<ImageView>(com.dravator.map.R.id.qr_iv)!!
                    .setImageBitmap(projectTeamCodeActivity.qrBitmap)
                // The same bitmap, possibly null, is handed on to CallbackTask.
                ThreadUtils.runOnUiThread(CallbackTask(projectTeamCodeActivity, bitmap))
            }
            11 -> {
                // Pushes projects first, then forms, on whatever thread runs this Runnable.
                SyncUtils.pushProjects()
                SyncUtils.pushForms()
            }
            12 -> {
                val downloadTileView = target as DownloadTileView
                // The teardown runs in a fixed order: hide the view, stop sketching, notify the
                // optional listener, dismiss the popup, and only then open the download list.
                downloadTileView.setVisibility(View.GONE)
                downloadTileView.sketchEditController.stopSketch()
                val dismissListener = downloadTileView.dismissListener
                // The listener is copied into a local, so the null check and the call both see the
                // same value.
                if (dismissListener != null) {
                    dismissListener.onDismiss()
                }
                downloadTileView.popupView.dismiss()
                ActivityUtils.startActivity(DownloadListActivity::class.java)
            }
            13 -> {
                val routeRecord = target as RouteRecord
                ArcgisMapManager.getInstance()
                    .zoomToLayer(routeRecord.getRouteGpxPath())
            }
            14 -> {
                val traceStartActivity = target as TraceStartActivity
                // Writing an empty string under the per-user key overwrites the stored value
                // rather than removing the key.
                SPUtils.getInstance()
                    .put(Constant.withUserSuffix("tracking_info"), "")
                traceStartActivity
                    .sharedViewModel.routeRecord.setValue(null)
                traceStartActivity
                    .sharedViewModel.trackPoints.setValue(ArrayList())
                DsjApp.instance.stopKeepLive()
                traceStartActivity.finish()
            }
            15 -> {
                val activity = target as BaseActivity<*, *>
                // Hides the activity's loading indicator once the deferred work reaches this
                // point.
                activity.loadingView.setVisibility(View.GONE)
            }
        }
    }
}
