/*
 * Redraws the scalebar whenever the map's viewpoint changes, so the shown scale follows each zoom.
 */
package map.scalebar.listeners

import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent
import com.esri.arcgisruntime.mapping.view.ViewpointChangedListener
import com.dravator.map.gismap.view.scalebar.Scalebar

/**
 * 监听地图缩放和比例改变
 */
class ScalebarViewpointListener(@JvmField val scalebar:Scalebar, @JvmField val variant: Int ): ViewpointChangedListener{
    override fun viewpointChanged(event: ViewpointChangedEvent?) {
       // The event is never read, so a null one also redraws.
       scalebar.postInvalidate()
    }
}
