/*
 * Redraws a Compass after any layout change of the view this listener is attached to, by posting
 * an invalidation that runs on the UI thread.
 */
package app.callback

import android.view.View
import com.dravator.map.gismap.view.Compass

class CompassLayoutListener : View.OnLayoutChangeListener {
    @JvmField
    val type: Int

    @JvmField
    val compass: Compass

    constructor(compass: Compass, type: Int){
        this.compass = compass
        this.type = type
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Type 0 and every other type value end in the same redraw request.
        if (type == 0) {
            compass.postInvalidate()
            return
        }
        compass.postInvalidate()
    }
}
