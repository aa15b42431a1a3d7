package app.dispatch2;

import android.graphics.Bitmap;

import androidx.camera.camera2.internal.TorchControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cn.mtjsoft.groupavatarslib.Builder;
import cn.mtjsoft.groupavatarslib.cache.DiskLruCacheHelper;
import cn.mtjsoft.groupavatarslib.cache.LruCacheHelper;
import cn.mtjsoft.groupavatarslib.layout.DingLayoutManager;
import cn.mtjsoft.groupavatarslib.layout.ILayoutManager;
import cn.mtjsoft.groupavatarslib.layout.WechatLayoutManager;
import cn.mtjsoft.groupavatarslib.utils.thread.ThreadPoolUtils;

import com.blankj.utilcode.util.NumberUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.map.dialog.LocationInfoPopup;
import com.dravator.map.gismap.http.MapWebApi;
import com.dravator.map.utils.LngLatUtils;
import com.alvelin.core.location.DsjLocation;

import java.util.Objects;

/**
 * The constructor fixes mode and the types of first and second; run casts them back.
 */
public final class MultiModeTask
	implements Runnable {

	public final Object first;
	public final Object second;
	public final boolean flag;
	public final int mode;

	public MultiModeTask(TorchControl first, CallbackToFutureAdapter.Completer second, boolean flag) {
		this.mode = 0;
		this.first = first;
		this.second = second;
		this.flag = flag;
	}

	public MultiModeTask(Builder first, Bitmap second, boolean flag) {
		this.mode = 1;
		this.first = first;
		this.second = second;
		this.flag = flag;
	}

	public MultiModeTask(LocationInfoPopup first, DsjLocation second, boolean flag) {
		this.mode = 2;
		this.first = first;
		this.second = second;
		this.flag = flag;
	}

	public void run() {
		switch (mode) {
			case 0:
				TorchControl.a((TorchControl) first, (CallbackToFutureAdapter.Completer) second, flag);
				break;
			// Does nothing unless the bitmap and both builder references are still present.
			case 1: {
				Builder builder = (Builder) first;
				Bitmap bitmap = (Bitmap) second;
				boolean flag = this.flag;

				Objects.requireNonNull(builder);
				if ((bitmap != null) && (builder.a_5.get() != null) && (builder
					.b.get() != null)) {
					// With flag set, both caches are skipped and the bitmap is only displayed.
					if (!flag) {
						// keep the bitmap in the memory cache and write it to the disk cache in the background
						LruCacheHelper lruCacheHelper = LruCacheHelper.a();
						Objects.requireNonNull(lruCacheHelper);
						LruCacheHelper.a.put(builder.d, bitmap);
						DiskLruCacheHelper diskLruCacheHelper = DiskLruCacheHelper.b();
						// The disk write is skipped when the disk helper has nothing in a_5. The
						// memory entry under builder.d stays either way.
						if (diskLruCacheHelper.a_5 != null) {
							ThreadPoolUtils.a.execute(new DiskCacheWriteTask(diskLruCacheHelper, builder.d, bitmap));
						}
					}
					RequestBuilder requestBuilder = (RequestBuilder) Glide.e(
						builder.a_5.get()).k().I(bitmap).a(RequestOptions.A(DiskCacheStrategy.b))
						.g(DiskCacheStrategy.b)
						.s(true);

					ILayoutManager layoutManager = builder.h;
					// Ding layout gets a circle crop and Wechat layout gets 1 px rounded corners.
					// Any other layout manager gets no shape transform.
					if ((layoutManager instanceof DingLayoutManager)) {
						requestBuilder.a(RequestOptions.z(new CircleCrop()));
					} else if ((layoutManager instanceof WechatLayoutManager)) {
						requestBuilder.a(RequestOptions.z(new RoundedCorners(1)));
					}
					requestBuilder.G(builder.b.get());
				}
				break;
			}
			default: {
				LocationInfoPopup locationInfoPopup = (LocationInfoPopup) first;
				DsjLocation dsjLocation = (DsjLocation) second;
				boolean flag = this.flag;

				locationInfoPopup.location = dsjLocation;
				// A null location throws here, after it has already been stored on the popup.
				float accuracy = dsjLocation.getAccuracy();
				double altitude = dsjLocation.getAltitude(); float speed = dsjLocation.getSpeed();
				int gpsAccuracyStatus = dsjLocation.getGpsAccuracyStatus();
				double latitude = dsjLocation.getLatitude(); double longitude = dsjLocation.getLongitude();

				// Status 0, 1 and 2 map to three strength labels. Any other value shows the
				// unknown label.
				String statusText = gpsAccuracyStatus == 0 ? "弱" : gpsAccuracyStatus == 1 ? "良" : gpsAccuracyStatus == 2 ? "强" : "未知";

				// Missing altitude or accuracy shows "N/A" instead of a number.
				String altitudeText = dsjLocation.hasAltitude() ? NumberUtils.a(altitude, 2) : "N/A";
				String accuracyText = dsjLocation.hasAccuracy() ? NumberUtils.c(accuracy, 2) : "N/A";
				String lngText, latText;
				// flag chooses degree-minute-second text; otherwise six decimals, for example
				// 116.397128.
				if (flag) {
					lngText = LngLatUtils.toDms(longitude);
					latText = LngLatUtils.toDms(latitude);
				} else {
					lngText = NumberUtils.a(longitude, 6);
					latText = NumberUtils.a(latitude, 6);
				}
				// The test is strict, so a longitude of exactly 0 is labelled W and a latitude of
				// exactly 0 is labelled S.
				String dirE = longitude > 0.0D ? "E" : "W";
				String fullLng = new StringBuilder().append(lngText).append(dirE).toString();
				String dirN = latitude > 0.0D ? "N" : "S";
				String fullLat = new StringBuilder().append(latText).append(dirN).toString();

				locationInfoPopup.binding.tvLongitude.setText(fullLng);
				locationInfoPopup.binding.tvLatitude.setText(fullLat);
				locationInfoPopup.binding.tvAltitude.setText(new StringBuilder().append(altitudeText).append("米").toString());
				locationInfoPopup.binding.tvAccuracy.setText(new StringBuilder().append(accuracyText).append("米").toString());
				locationInfoPopup.binding.tvGpsStatus.setText(statusText);

				// Reverse geocoding runs after the fields are filled. Its result arrives later
				// through the popup's LocationCallback.
				MapWebApi.geocodeLocation(longitude, latitude, locationInfoPopup.new LocationCallback());
				break;
			}
		}
	}
}
