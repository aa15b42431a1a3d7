/*
 * Sends each new location fix to one of two screens, with the constructor overload setting mode
 * and target. For the camera screen (mode 0), it writes the longitude, latitude and current time
 * into the watermark texts and passes the fix on to updateAddress. For the map screen (any other
 * mode), it pushes a WGS84 point into the ArcGIS location source and hands the fix to an
 * EventRunnable on the UI thread.
 */
package app.click;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.dravator.library_camera.CameraActivity;
import com.dravator.library_camera.databinding.ActivityCameraBinding;
import com.dravator.library_camera.utils.LngLatUtils;
import com.dravator.map.MainActivity;
import com.alvelin.core.location.DsjLocation;
import com.alvelin.core.location.LocationListener;

import app.tasks.EventRunnable;

import java.util.Objects;

public final class LocationHandler implements LocationListener {

    public final int mode;
    public final Object target;

    @Override
    public final void onLocationChanged(DsjLocation dsjLocation) {
        switch (mode) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) target;
                // If the target is null, requireNonNull throws a NullPointerException before any
                // text is written.
                Objects.requireNonNull(cameraActivity);
                // The decimal form keeps six fraction digits, so 116.397128 and 39.916527 give
                // "116.397128E,39.916527N". The DMS branch below keeps the same layout, with
                // longitude first, then E, a comma, latitude and N.
                String lngLat = NumberUtils.format(dsjLocation.getLongitude(), 6) + "E," + NumberUtils.format(dsjLocation.getLatitude(), 6) + "N";
                if (cameraActivity.isLngLatDms) {
                    lngLat = LngLatUtils.formatDms(dsjLocation.getLatitude());
                    lngLat = LngLatUtils.formatDms(dsjLocation.getLongitude()) + "E," + lngLat + "N";
                }
                String time = TimeUtils.millis2String(System.currentTimeMillis());
                ((ActivityCameraBinding) cameraActivity.binding).lngLatText.setText(lngLat);
                ((ActivityCameraBinding) cameraActivity.binding).dateText.setText(time);
                cameraActivity.updateAddress(dsjLocation);
                return;
            default:
                MainActivity mainActivity = (MainActivity) target;
                Objects.requireNonNull(mainActivity);
                Point g84 = new Point(dsjLocation.getLongitude(), dsjLocation.getLatitude(), SpatialReferences.getWgs84());
                LocationDataSource locationDataSource = mainActivity.arcgisLocation.locationDataSource;
                // The point is forwarded only when the source exists and reports STARTED.
                if (locationDataSource != null && locationDataSource.getStatus() == LocationDataSource.Status.STARTED) {
                    LocationDataSource.Location kk = new LocationDataSource.Location(g84);
                    mainActivity.arcgisLocation.locationDataSource.updateLocation((kk));
                }
                // runOnUiThread runs the task at once when called on the main thread and posts it
                // otherwise, so EventRunnable always runs on the main thread.
                ThreadUtils.runOnUiThread(new EventRunnable(mainActivity, dsjLocation));
                return;
        }
    }

    public LocationHandler(CameraActivity activity) {
        mode = 0;
        target = activity;
    }

    public LocationHandler(MainActivity activity) {
        mode = 1;
        target = activity;
    }
}
