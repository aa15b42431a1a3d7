// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.LocationDisplay (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows the device location from a location data source on its map view and, by its auto-pan mode, keeps the view
 * on it: RECENTER and NAVIGATION centre the view on each location (the first at the initial zoom scale, when one is set),
 * COMPASS_NAVIGATION also turns the map to the heading. Panning the map by hand is not tracked.
 */
public final class LocationDisplay {
    public enum AutoPanMode {
        OFF,
        RECENTER,
        NAVIGATION,
        COMPASS_NAVIGATION
    }

    public interface AutoPanModeChangedListener {
        void onAutoPanModeChanged(AutoPanModeChangedEvent autoPanModeChangedEvent);
    }

    public static final class AutoPanModeChangedEvent extends EventObject {
        private final AutoPanMode autoPanMode;

        public AutoPanModeChangedEvent(LocationDisplay source, AutoPanMode autoPanMode) {
            super(source);
            this.autoPanMode = autoPanMode;
        }

        public AutoPanMode getAutoPanMode() {
            return autoPanMode;
        }
    }

    private final MapView mapView;
    private LocationDataSource locationDataSource;
    private AutoPanMode autoPanMode = AutoPanMode.OFF;
    private double initialZoomScale;
    private boolean started;
    private boolean firstFix = true;
    private Symbol headingSymbol;
    private Symbol defaultSymbol;
    private boolean showAccuracy = true;
    private final List<AutoPanModeChangedListener> autoPanModeChangedListeners = new CopyOnWriteArrayList<>();
    private final LocationDataSource.LocationChangedListener locationListener = event -> onLocation(event.getLocation());
    private final LocationDataSource.HeadingChangedListener headingListener = event -> onHeading(event.getHeading());

    LocationDisplay(MapView mapView) {
        this.mapView = mapView;
    }

    public void setLocationDataSource(LocationDataSource locationDataSource) {
        if (this.locationDataSource != null) {
            this.locationDataSource.removeLocationChangedListener(locationListener);
            this.locationDataSource.removeHeadingChangedListener(headingListener);
        }
        this.locationDataSource = locationDataSource;
        if (locationDataSource != null) {
            locationDataSource.addLocationChangedListener(locationListener);
            locationDataSource.addHeadingChangedListener(headingListener);
        }
    }

    /** Starts showing the location (and starts the data source). */
    public void startAsync() {
        started = true;
        firstFix = true;
        if (locationDataSource != null) {
            locationDataSource.startAsync();
        }
    }

    public void stop() {
        started = false;
        if (locationDataSource != null) {
            locationDataSource.stop();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public AutoPanMode getAutoPanMode() {
        return autoPanMode;
    }

    public void setAutoPanMode(AutoPanMode autoPanMode) {
        if (this.autoPanMode == autoPanMode) {
            return;
        }
        this.autoPanMode = autoPanMode;
        AutoPanModeChangedEvent event = new AutoPanModeChangedEvent(this, autoPanMode);
        for (AutoPanModeChangedListener listener : autoPanModeChangedListeners) {
            listener.onAutoPanModeChanged(event);
        }
        if (autoPanMode != AutoPanMode.OFF && getLocation() != null) {
            onLocation(getLocation());
        }
    }

    public void addAutoPanModeChangedListener(AutoPanModeChangedListener listener) {
        autoPanModeChangedListeners.add(listener);
    }

    public void setInitialZoomScale(double initialZoomScale) {
        this.initialZoomScale = initialZoomScale;
    }

    public void setHeadingSymbol(Symbol headingSymbol) {
        this.headingSymbol = headingSymbol;
    }

    public void setDefaultSymbol(Symbol defaultSymbol) {
        this.defaultSymbol = defaultSymbol;
    }

    public void setShowAccuracy(boolean showAccuracy) {
        this.showAccuracy = showAccuracy;
    }

    /** The last location of the data source; null before the first. */
    public LocationDataSource.Location getLocation() {
        return locationDataSource == null ? null : locationDataSource.getLocation();
    }

    private void onLocation(LocationDataSource.Location location) {
        if (!started || location == null || location.getPosition() == null || autoPanMode == AutoPanMode.OFF) {
            return;
        }
        if (firstFix) {
            firstFix = false;
            mapView.setViewpointCenterAsync(location.getPosition(),
                    initialZoomScale > 0 ? initialZoomScale : mapView.getMapScale());
        } else {
            mapView.setViewpointCenterAsync(location.getPosition());
        }
    }

    private void onHeading(double heading) {
        if (started && autoPanMode == AutoPanMode.COMPASS_NAVIGATION && !Double.isNaN(heading)) {
            // a heading is clockwise from north; turning the map so that it points up is a counter-clockwise
            // rotation of the same angle
            mapView.setViewpointRotationAsync(heading);
        }
    }
}
