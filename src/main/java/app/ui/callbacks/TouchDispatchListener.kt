/*
 * Lets a camera-screen view be dragged using rotated touch coordinates, or turns touches into
 * compass clicks; the secondary constructor used sets type and the only lateinit field that mode
 * reads.
 */
package app.ui.callbacks

import android.view.MotionEvent
import android.view.View
import com.dravator.library_camera.CameraActivity
import com.dravator.map.gismap.view.Compass
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class TouchDispatchListener() : View.OnTouchListener {

    /**
     * 1 for camera drag, 2 for compass; 0 comes from the bare constructor.
     */
    private var type = 0

    private lateinit var cameraActivity:CameraActivity
    constructor(cameraActivity:CameraActivity):this(){
        type =1
        this.cameraActivity = cameraActivity
    }

    private lateinit var compass:Compass
    constructor(compass: Compass):this(){
        type =2
        this.compass = compass
    }


    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(type){
            2->{
                // Any action, move included, becomes a click here and skips the drag code.
                compass.performClick()
                return true
            }
        }

        // Rotate the gesture's coordinates to match the device orientation
        val coordinates = floatArrayOf(event.x, event.y)
        val orientation = (-cameraActivity.rotation)
        val newCoordinates = FloatArray(2)
        // Rotates by minus the activity rotation in degrees, truncating toward zero: rotation 90
        // maps (10, 20) to (20, -10).
        newCoordinates[0] =
            (coordinates[0] * cos(orientation * (PI / 180)) - coordinates[1] * sin(orientation * (PI / 180))).toInt()
                .toFloat()
        newCoordinates[1] =
            (coordinates[0] * sin(orientation * (PI / 180)) + coordinates[1] * cos(orientation * (PI / 180))).toInt()
                .toFloat()

        // Handle simple gestures
        when (event.action) {
            MotionEvent.ACTION_DOWN ->{
                // Save first touch position
                cameraActivity.gravityX = newCoordinates[0]
                cameraActivity.gravityY = newCoordinates[1]
            }
            MotionEvent.ACTION_MOVE -> {
                // Drag the touched view
                v.translationX = newCoordinates[0] - cameraActivity.gravityX + v.translationX
                v.translationY = newCoordinates[1] - cameraActivity.gravityY + v.translationY
            }

        }
        // Returning true keeps move events arriving after the down.
        return true
    }

}
