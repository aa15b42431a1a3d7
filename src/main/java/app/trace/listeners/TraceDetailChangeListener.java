/*
 * Handles two events on the trace detail screen: the end of the trail animation and confirmation
 * of a new line style. onFinish marks the first and last track points, shows the geometry overlay
 * and schedules the trail view to be cleared. onStyleConfirmed saves the style on the route and
 * redraws it, then stores it as the default trace style.
 */
package app.trace.listeners;

import android.os.Handler;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.trace.TraceDetailActivity;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.view.SportTrailView;
import com.lxj.xpopup.core.BasePopupView;
import lists.ListElementAccessor;

import java.util.Objects;

public final class TraceDetailChangeListener implements GeometryStylePopup.OnOkListener, SportTrailView.OnTrailChangeListener {

    public final TraceDetailActivity activity;

    /**
     * kind is ignored, so the listener behaves the same for every value.
     */
    public TraceDetailChangeListener(TraceDetailActivity activity, int kind) {
        this.activity = activity;
    }

    @Override // com.dravator.map.view.SportTrailView.OnTrailChangeListener
    public void onFinish() {
        TraceDetailActivity activity = this.activity;
        activity.addPointMarker(activity.trackPoints.get(0), R.mipmap.trace_startpoint_mark_icon);
        this.activity.addPointMarker((TrackPoint) ListElementAccessor.getFromEnd(this.activity.trackPoints, 1), R.mipmap.trace_endpoint_mark_icon);
        this.activity.overlay.geometryOverlay.setVisible(true);
        // After 100 ms, TraceDetailTask kind 3 gives the trail view a fresh path, frees its
        // bitmaps and makes it non-clickable, so the animation is cleared once the markers are up.
        new Handler().postDelayed(new TraceDetailTask(this.activity, 3), 100L);
    }

    @Override // com.dravator.map.dialog.GeometryStylePopup.OnOkListener
    public void onStyleConfirmed(BasePopupView basePopupView, GeometryStyle geometryStyle) {
        TraceDetailActivity activity = this.activity;
        RouteRecord routeRecord = activity.routeRecord;
        // Without a route record, only the default-style write and the popup dismissal below take
        // effect.
        if (routeRecord != null) {
            activity.geometryStyle = geometryStyle;
            routeRecord.setStyle(GsonUtils.toJson(geometryStyle));
            TrackDao.getInstance().insert(this.activity.routeRecord);
            // A route already shown on the main map is removed by its GPX path and loaded again,
            // so the main map picks up the new style.
            if (this.activity.routeRecord.isSelect) {
                ArcgisMapManager instance = ArcgisMapManager.getInstance();
                RouteRecord routeRecord2 = this.activity.routeRecord;
                Objects.requireNonNull(instance);
                instance.removeOverlay(routeRecord2.getRouteGpxPath());
                ArcgisMapManager.getInstance().loadRoute(this.activity.routeRecord);
            }
            this.activity.drawRoute();
        }
        SPUtils.getInstance().put("defaultTraceStyle", GsonUtils.toJson(geometryStyle), false);
        basePopupView.dismiss();
    }
}
