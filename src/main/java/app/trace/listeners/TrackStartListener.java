/*
 * Drives the live tracking screen and starts a new recording. accept takes each emitted value as a
 * Long. It redraws the start point, altitude, speed, duration, distance and average speed from the
 * shared view model's route record and track points. onStartTrack saves the new record as JSON,
 * puts it in the shared view model, starts location in RECORD_TRACK mode with the keep-alive, logs
 * an analytics event and closes the activity.
 */
package app.trace.listeners;

import android.view.View;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.databinding.ActivityTraceStartLayoutBinding;
import com.dravator.map.dialog.TraceCreatePopup;
import com.dravator.map.trace.TraceStartActivity;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.utils.YTimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.location.DsjLocation;
import com.alvelin.core.location.LocationController;
import com.alvelin.core.location.LocationMode;

import lists.ListElementAccessor;
import text.TextBuilder;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class TrackStartListener implements Consumer<Object>, TraceCreatePopup.OnStartTrackListener {
    public final TraceStartActivity activity;

    public TrackStartListener(TraceStartActivity activity, int flag) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        TraceStartActivity activity = this.activity;
        Long l = (Long) obj;
        RouteRecord routeRecord = activity.sharedViewModel.routeRecord.getValue();
        List<TrackPoint> list = activity.sharedViewModel.trackPoints.getValue();
        // With no recording, the right title button is hidden, and the start point shows the
        // current location's address only if a location is known.
        if (routeRecord == null) {
            ((ActivityTraceStartLayoutBinding) activity.binding).titleBar.getRightView().setVisibility(View.GONE);
            DsjLocation currentLocation = LocationController.getInstance().getCurrentLocation();
            if (currentLocation != null) {
                ((ActivityTraceStartLayoutBinding) activity.binding).startPointText.setText(TextBuilder.startWith("起点：").append(currentLocation.getAddress()).toString());
                return;
            }
            return;
        }
        ((ActivityTraceStartLayoutBinding) activity.binding).titleBar.getRightView().setVisibility(View.VISIBLE);
        // With a recording but no points yet, only the title button is shown and every other field
        // keeps its previous text.
        if (list != null && list.size() > 0) {
            // ListElementAccessor.getFromEnd(list, 1) supplies the point whose speed and altitude
            // are shown as the current values.
            TrackPoint trackPoint = (TrackPoint) ListElementAccessor.getFromEnd(list, 1);
            double d2 = routeRecord.maxSpeed;
            double d3 = 0.0d;
            // Duration runs from the first point's time to now, in milliseconds; this size check
            // always passes because the outer check already needs at least one point.
            if (list.size() >= 1) {
                d3 = System.currentTimeMillis() - list.get(0).time;
            }
            double d4 = routeRecord.maxAltitude;
            // Speeds are scaled by 3.6, the factor from metres per second to kilometres per hour,
            // so 5.0 is shown as 18.00.
            double d5 = trackPoint.speed;
            double d6 = trackPoint.ele;
            ((ActivityTraceStartLayoutBinding) activity.binding).startPointText.setText(TextBuilder.startWith("起点：").append(list.get(0).address).toString());
            ((ActivityTraceStartLayoutBinding) activity.binding).altitudeText.setText("" + NumberUtils.format(d6, 2));
            ((ActivityTraceStartLayoutBinding) activity.binding).maxAltitudeText.setText(NumberUtils.format(d4, 2));
            ((ActivityTraceStartLayoutBinding) activity.binding).speedText.setText(NumberUtils.format(d5 * 3.6d, 2));
            ((ActivityTraceStartLayoutBinding) activity.binding).maxSpeedText.setText(NumberUtils.format(d2 * 3.6d, 2));
            ((ActivityTraceStartLayoutBinding) activity.binding).durationText.setText(YTimeUtils.formatDuration((long) d3));
            double d7 = routeRecord.distance;
            // Below 1000 the distance is shown as it stands with the metre unit; otherwise it is
            // divided by 1000 with the kilometre unit, so 2500 shows as 2.50.
            if (d7 < 1000.0d) {
                ((ActivityTraceStartLayoutBinding) activity.binding).distanceText.setText(NumberUtils.format(d7, 2));
                ((ActivityTraceStartLayoutBinding) activity.binding).distanceUnitText.setText("米(m)");
            } else {
                ((ActivityTraceStartLayoutBinding) activity.binding).distanceText.setText(NumberUtils.format(d7 / 1000.0d, 2));
                ((ActivityTraceStartLayoutBinding) activity.binding).distanceUnitText.setText("公里(km)");
            }
            // Average speed is distance over elapsed seconds, times 3.6, and both values must be
            // positive so the division never uses zero; for example, 1800 over 600000 ms gives
            // 1800 / 600 = 3, shown as 10.80.
            if (d7 > 0.0d && d3 > 0.0d) {
                ((ActivityTraceStartLayoutBinding) activity.binding).avgSpeedText.setText(NumberUtils.format(3.6d * (d7 / (d3 / 1000.0d)), 2));
            }
        }
    }

    @Override
    public void onStartTrack(RouteRecord record) {
        TraceStartActivity activity = this.activity;
        int i = TraceStartActivity.DEFAULT_STATE;
        Objects.requireNonNull(activity);
        // The JSON copy is stored under the user-suffixed tracking_info key before location
        // starts; the final false here and the final true on the GPSLocationTrace put are SPUtils
        // commit flags.
        SPUtils.getInstance().put(Constant.withUserSuffix("tracking_info"), GsonUtils.toJson(record), false);
        activity.sharedViewModel.routeRecord.setValue(record);
        LocationController.getInstance().resetLastLocation();
        SPUtils.getInstance().put("GPSLocationTrace", true, true);
        LocationController.getInstance().startLocation(LocationMode.RECORD_TRACK);
        DsjApp.instance.startKeepLive();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("dsj_key", "dsj_value");
        MobclickAgent.onEventObject(activity, "Um_Event_TrackRecord", hashMap);
        activity.finish();
    }
}
