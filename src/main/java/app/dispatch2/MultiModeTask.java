/*
 * Runnable that shows a DsjLocation in a LocationInfoPopup: it stores the location on the popup,
 * writes longitude, latitude, altitude, accuracy and a GPS strength label into its views, then
 * starts a reverse geocode whose callback is bound to the same popup. It updates views, so it must
 * run on the main thread.
 */
package app.dispatch2;

import com.blankj.utilcode.util.NumberUtils;
import com.dravator.map.dialog.LocationInfoPopup;
import com.dravator.map.dialog.AddressGeocodeCallback;
import com.dravator.map.gismap.http.MapWebApi;
import com.dravator.map.utils.LngLatUtils;
import com.alvelin.core.location.DsjLocation;

public final class MultiModeTask
	implements Runnable {

	public final Object first;
	public final Object second;
	/**
	 * true shows coordinates as degrees-minutes-seconds, false as decimal degrees with six places.
	 */
	public final boolean flag;
	public final int mode;

	public MultiModeTask(LocationInfoPopup first, DsjLocation second, boolean flag) {
		this.mode = 2;
		this.first = first;
		this.second = second;
		this.flag = flag;
	}

	public void run() {
		switch (mode) {
			// The only constructor sets mode to 2, so this branch is the one that runs.
			default: {
				LocationInfoPopup locationInfoPopup = (LocationInfoPopup) first;
				DsjLocation dsjLocation = (DsjLocation) second;
				boolean flag = this.flag;

				locationInfoPopup.location = dsjLocation;
				float accuracy = dsjLocation.getAccuracy();
				double altitude = dsjLocation.getAltitude(); float speed = dsjLocation.getSpeed();
				int gpsAccuracyStatus = dsjLocation.getGpsAccuracyStatus();
				double latitude = dsjLocation.getLatitude(); double longitude = dsjLocation.getLongitude();

				// Statuses 0, 1 and 2 map to three strength labels; any other value gets the
				// unknown label.
				String statusText = gpsAccuracyStatus == 0 ? "弱" : gpsAccuracyStatus == 1 ? "良" : gpsAccuracyStatus == 2 ? "强" : "未知";

				// Readings the location reports as absent show N/A instead of a number.
				String altitudeText = dsjLocation.hasAltitude() ? NumberUtils.format(altitude, 2) : "N/A";
				String accuracyText = dsjLocation.hasAccuracy() ? NumberUtils.format(accuracy, 2) : "N/A";
				String lngText, latText;
				if (flag) {
					// Absolute values are formatted here; the sign is carried by the hemisphere
					// letter appended below.
					lngText = LngLatUtils.toDms(Math.abs(longitude));
					latText = LngLatUtils.toDms(Math.abs(latitude));
				} else {
					lngText = NumberUtils.format(Math.abs(longitude), 6);
					latText = NumberUtils.format(Math.abs(latitude), 6);
				}
				// Only strictly positive values get E or N, so exactly 0 shows W or S; for example
				// longitude -122.419416 with flag false becomes 122.419416W.
				String dirE = longitude > 0.0D ? "E" : "W";
				String fullLng = new StringBuilder().append(lngText).append(dirE).toString();
				String dirN = latitude > 0.0D ? "N" : "S";
				String fullLat = new StringBuilder().append(latText).append(dirN).toString();

				locationInfoPopup.binding.tvLongitude.setText(fullLng);
				locationInfoPopup.binding.tvLatitude.setText(fullLat);
				locationInfoPopup.binding.tvAltitude.setText(new StringBuilder().append(altitudeText).append("米").toString());
				locationInfoPopup.binding.tvAccuracy.setText(new StringBuilder().append(accuracyText).append("米").toString());
				locationInfoPopup.binding.tvGpsStatus.setText(statusText);

				// The geocode receives the signed raw coordinates, not the formatted text.
				MapWebApi.geocodeLocation(longitude, latitude, new AddressGeocodeCallback(locationInfoPopup));
				break;
			}
		}
	}
}
