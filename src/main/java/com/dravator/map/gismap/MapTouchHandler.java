/*
 * Passes the map view's touch gestures to the default ArcGIS handling, with two hooks that read
 * the shared ArcgisMapManager. Rotation gestures go through only while the settings' rotation flag
 * is null or true. Each confirmed single tap is first handed to every listener in the manager's
 * touchListeners, in list order.
 */
package com.dravator.map.gismap;

import android.content.Context;
import android.view.MotionEvent;

import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.MapView;

public class MapTouchHandler extends DefaultMapViewOnTouchListener {
    public final ArcgisMapManager arcgisMapManager;

    public MapTouchHandler( ArcgisMapManager arcgisMapManager, Context context, MapView mapView) {
        super(context, mapView);
        this.arcgisMapManager = arcgisMapManager;
    }

    @Override
    public boolean onRotate(MotionEvent event, double rotationAngle) {
        // A flag that has no value yet counts as enabled.
        if (arcgisMapManager.settingViewModel.isRotationEnabled.getValue() == null || arcgisMapManager.settingViewModel.isRotationEnabled.getValue()) {
            return super.onRotate(event, rotationAngle);
        }
        // Skipping super leaves the map unrotated, and true marks the gesture as consumed.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Listeners run before the default tap handling, and their results are ignored.
        for (int i = 0; i < arcgisMapManager.touchListeners.size(); i++) {
            arcgisMapManager.touchListeners.get(i).onTouchEvent(e);
        }
        return super.onSingleTapConfirmed(e);
    }
}
