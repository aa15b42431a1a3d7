/*
 * Runnable for a location data source. Mode 0 passes the source to the static LocationDataSource.d
 * and every other mode calls onStart on the source.
 */
package indoors;

import com.esri.arcgisruntime.location.LocationDataSource;

public final class LocationDataSourceTask implements Runnable {
    public final LocationDataSource dataSource;
    public final int mode;

    public LocationDataSourceTask(LocationDataSource locationDataSource, int mode) {
        this.mode = mode;
        this.dataSource = locationDataSource;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                this.dataSource.onStart();
                break;
            }
            case 0: {
                LocationDataSource.d(this.dataSource);
            }
        }
    }
}
