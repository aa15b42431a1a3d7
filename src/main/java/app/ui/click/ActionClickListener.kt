/*
 * Routes a click to one of three actions chosen by the constructor used: saving a captured picture
 * through the camera activity, opening or reusing an attach-list picker under a popup's option
 * text, or projecting a map point to WGS84 and sharing it with the placemark's name. Each
 * constructor fills only its own lateinit fields and sets type, and onClick reads just those.
 */
package app.ui.click

import android.view.View
import app.popup.DispatchListener
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.ogc.kml.KmlPlacemark
import com.dravator.library_camera.CameraActivity
import com.dravator.map.DsjApp
import com.dravator.map.dialog.MoveLocationPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.otaliastudios.cameraview.PictureResult

/**
 * Shared click listener; the constructor used decides what a click does.
 */
class ActionClickListener : View.OnClickListener {

    /**
     * Set to 2, 3 or 4 by the three constructors; every constructor sets it, so onClick always
     * takes one branch.
     */
    private var type:Int=0

    private lateinit var cameraActivity:CameraActivity
    private lateinit var  pictureResult:PictureResult
    constructor(cameraActivity:CameraActivity,pictureResult: PictureResult){
        this.cameraActivity = cameraActivity
        this.pictureResult = pictureResult
        type = 2
    }

    private  var mArrays:Array<String>?=null
    private lateinit var layout:MoveLocationPopup
    constructor(layout:MoveLocationPopup,mArrays:Array<String>){
        this.layout = layout
        this.mArrays = mArrays
        type = 3
    }

    private lateinit var mapPoint:Point
    private lateinit var mPlacemark: KmlPlacemark
    constructor(mapPoint:Point,mPlacemark:KmlPlacemark){
        this.mapPoint = mapPoint
        this.mPlacemark = mPlacemark
        type = 4
    }

    override fun onClick(view: View) {
        when(type){
            2->{
                cameraActivity.savePicture(pictureResult)
            }
            3 ->{
                // The picker is built once and kept on the popup; isDestroyOnDismiss(false) lets
                // the same instance be shown again.
                if (layout.picker == null) {
                    layout.picker =
                        XPopup.Builder(layout.context)
                            .atView(layout.binding.optionTv)
                            .popupWidth(layout.binding.optionTv.width)
                            .isCenterHorizontal(true)
                            .isDestroyOnDismiss(false)
                            .isDarkTheme(false)
                            .popupPosition(PopupPosition.Bottom)
                            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .asAttachList(
                                mArrays,
                                null,
                                DispatchListener(layout)
                            )
                }
                // Showing only when dismissed stops a second click from re-showing an open picker.
                if (layout.picker!!.isDismiss()) {
                    layout.picker!!.show()
                }
            }
            4->{
                // Reprojects to WGS84 so the shared location is in latitude and longitude,
                // whatever the map's spatial reference.
                val mapPoint = GeometryEngine.project(
                    mapPoint,
                    SpatialReferences.getWgs84()
                ) as Point
                DsjApp.instance.shareLocation(mapPoint, mPlacemark.name)
            }
        }

    }

}
