/*
 * Handles the two buttons of a location-info popup: closing it, or passing its location to the
 * app-wide share action. The share path reads the location at click time. It labels the point with
 * the current user's name, taken from the shared view model, followed by a fixed suffix.
 */
package app.popup;

import android.view.View;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.DsjApp;
import com.dravator.map.dialog.LocationInfoPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Mode 0 calls dismiss(). Any other mode shares the popup's location as a WGS84 point, with longitude
 * first.
 */
public final class LocationInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final LocationInfoPopup popup;

    public LocationInfoClickListener(LocationInfoPopup locationInfoPopup, int i) {
        this.mode = i;
        this.popup = locationInfoPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BasePopupView basePopupView = this.popup;
                int defaultValue = LocationInfoPopup.DEFAULT_VALUE;
                basePopupView.dismiss();
                return;
            default:
                LocationInfoPopup locationInfoPopup = this.popup;
                // With no location yet, the click does nothing: there is no share and no
                // dismiss().
                if (locationInfoPopup.location != null) {
                    // The popup stays open after sharing, because this branch returns without
                    // calling dismiss().
                    DsjApp.instance.shareLocation(new Point(locationInfoPopup.location.getLongitude(), locationInfoPopup.location.getLatitude(), SpatialReferences.getWgs84()), DsjApp.instance.getSharedViewModel().user.getValue().getUsername() + "的位置");
                    return;
                }
                return;
        }
    }
}
