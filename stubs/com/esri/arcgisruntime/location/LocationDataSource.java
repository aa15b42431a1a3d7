// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.location.LocationDataSource (not served on Maven
// Central).
package com.esri.arcgisruntime.location;

import com.esri.arcgisruntime.geometry.Point;

import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A source of locations and headings for a location display. A subclass starts in onStart and reports the
 * outcome with onStartCompleted; while started, the locations and headings it is given reach the listeners.
 */
public abstract class LocationDataSource {
    public enum Status {
        STOPPED,
        STARTING,
        STARTED,
        STOPPING,
        FAILED_TO_START
    }

    /** A position. */
    public static class Location {
        private final Point position;

        public Location(Point position) {
            this.position = position;
        }

        public Point getPosition() {
            return position;
        }
    }

    public interface LocationChangedListener {
        void locationChanged(LocationChangedEvent locationChangedEvent);
    }

    public static final class LocationChangedEvent extends EventObject {
        private final Location location;

        public LocationChangedEvent(LocationDataSource source, Location location) {
            super(source);
            this.location = location;
        }

        public Location getLocation() {
            return location;
        }
    }

    public interface HeadingChangedListener {
        void headingChanged(HeadingChangedEvent headingChangedEvent);
    }

    public static final class HeadingChangedEvent extends EventObject {
        private final double heading;

        public HeadingChangedEvent(LocationDataSource source, double heading) {
            super(source);
            this.heading = heading;
        }

        public double getHeading() {
            return heading;
        }
    }

    private volatile Status status = Status.STOPPED;
    private Location location;
    private double heading = Double.NaN;
    private final List<LocationChangedListener> locationListeners = new CopyOnWriteArrayList<>();
    private final List<HeadingChangedListener> headingListeners = new CopyOnWriteArrayList<>();

    protected LocationDataSource() {
    }

    public Status getStatus() {
        return status;
    }

    public boolean isStarted() {
        return status == Status.STARTED;
    }

    public Location getLocation() {
        return location;
    }

    public double getHeading() {
        return heading;
    }

    public void startAsync() {
        if (status == Status.STARTED || status == Status.STARTING) {
            return;
        }
        status = Status.STARTING;
        onStart();
    }

    public void stop() {
        if (status != Status.STARTED && status != Status.STARTING) {
            return;
        }
        status = Status.STOPPING;
        onStop();
        status = Status.STOPPED;
    }

    protected abstract void onStart();

    protected abstract void onStop();

    /** Ends a start: started when error is null, else failed with it. */
    protected void onStartCompleted(Throwable error) {
        status = error == null ? Status.STARTED : Status.FAILED_TO_START;
    }

    /** A new location, passed to the listeners while started. */
    public void updateLocation(Location location) {
        // This stub makes updateLocation and updateHeading public, so any caller can push a
        // location or heading; in the ArcGIS Runtime SDK they are protected and only a subclass
        // calls them.
        if (status != Status.STARTED) {
            return;
        }
        this.location = location;
        LocationChangedEvent event = new LocationChangedEvent(this, location);
        for (LocationChangedListener listener : locationListeners) {
            listener.locationChanged(event);
        }
    }

    /** A new heading (degrees clockwise from north), passed to the listeners while started. */
    public void updateHeading(double heading) {
        if (status != Status.STARTED) {
            return;
        }
        this.heading = heading;
        HeadingChangedEvent event = new HeadingChangedEvent(this, heading);
        for (HeadingChangedListener listener : headingListeners) {
            listener.headingChanged(event);
        }
    }

    public void addLocationChangedListener(LocationChangedListener listener) {
        locationListeners.add(listener);
    }

    public boolean removeLocationChangedListener(LocationChangedListener listener) {
        return locationListeners.remove(listener);
    }

    public void addHeadingChangedListener(HeadingChangedListener listener) {
        headingListeners.add(listener);
    }

    public boolean removeHeadingChangedListener(HeadingChangedListener listener) {
        return headingListeners.remove(listener);
    }
}
