/*
 * Redraws the scalebar after any layout change of the watched view, without comparing old and new
 * bounds.
 */
package map.scalebar.listeners

import android.view.View
import com.dravator.map.gismap.view.scalebar.Scalebar

class ScalebarLayoutListener(@JvmField val scalebar:Scalebar, @JvmField val variant:Int):View.OnLayoutChangeListener{
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
       // Only queues a redraw.
       scalebar.postInvalidate()
    }
}
