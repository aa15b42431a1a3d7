/*
 * Connects a MapView's location display to a location source whose start only reports completion,
 * and hooks map-rotation and device-angle listeners that each receive this object. The constructor
 * starts both the source and the display. The display can later be reached through the public
 * fields or through the auto-pan accessors.
 */
package com.dravator.map.gismap.location;

import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.dravator.map.utils.SensorEventHelper;
import com.alvelin.core.App;

import app.dispatch2.ActionDispatcher;

import app.popup.DispatchListener;

public class ArcgisCustomLocation {

    public LocationDisplay locationDisplay = null;
    public PictureMarkerSymbol markerSymbol = null;
    public CustomLocationDataSource locationDataSource;
    public double lastRotation = 0;
    public SensorEventHelper sensorHelper;

    public ArcgisCustomLocation(MapView mapView) {
        locationDisplay = mapView.getLocationDisplay();
        locationDisplay.setInitialZoomScale(7140.81754357707);
        locationDataSource = new CustomLocationDataSource();
        locationDisplay.setLocationDataSource(locationDataSource);
        // Both are started here, so callers get a running display without a separate start call.
        locationDataSource.startAsync();
        locationDisplay.startAsync();

        mapView.addMapRotationChangedListener(new ActionDispatcher(this, mapView));

        // The sensor helper is built on the application instance, and its angle callbacks go to a
        // listener that holds this object.
        sensorHelper = new SensorEventHelper(App.getInstance());
        sensorHelper.angleListener = new DispatchListener(this);
    }

    public LocationDisplay.AutoPanMode getAutoPanMode() {
        return locationDisplay.getAutoPanMode();
    }

    /**
     * Does nothing once locationDisplay has been cleared. Otherwise it applies the mode and
     * restarts the display if it is not running.
     */
    public void setAutoPanMode(LocationDisplay.AutoPanMode mode) {
        if (locationDisplay == null)
            return;

        locationDisplay.setAutoPanMode(mode);
        if (!locationDisplay.isStarted()) {
            locationDisplay.startAsync();
        }
    }

    // Location source that only reports a completed start.
    public class CustomLocationDataSource extends LocationDataSource {
        @Override
        public void onStart() {
            // Passing null to onStartCompleted reports a successful start with no error.
            onStartCompleted(null);
        }

        /**
         * Nothing is acquired on start, so there is nothing to release here.
         */
        @Override
        public void onStop() {
        }
    }
}
