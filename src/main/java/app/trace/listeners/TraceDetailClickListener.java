/*
 * Click handler for the trace detail screen. Kind 0 closes the activity, and any other kind opens
 * a polyline style popup prefilled with the route's current style. Confirming that popup goes to
 * TraceDetailChangeListener, which saves and redraws the route.
 */
package app.trace.listeners;

import android.view.View;

import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.trace.TraceDetailActivity;

import java.util.Objects;

public final class TraceDetailClickListener implements View.OnClickListener {

    public final int kind;
    public final TraceDetailActivity activity;

    public TraceDetailClickListener(TraceDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TraceDetailActivity activity = this.activity;
                int i = TraceDetailActivity.INITIAL_INDEX;
                activity.finish();
                return;
            default:
                TraceDetailActivity activity2 = this.activity;
                int i2 = TraceDetailActivity.INITIAL_INDEX;
                Objects.requireNonNull(activity2);
                GeometryStylePopup createGeometryStylePopup = PopupUtils.createGeometryStylePopup(activity2);
                // Reads the style from routeRecord, so this branch needs a non-null route record,
                // unlike the confirm handler, which checks for one.
                createGeometryStylePopup.setStyle(activity2.routeRecord.getGeometryStyle(), GeometryStylePopup.GeometryType.POLYLINE);
                createGeometryStylePopup.onOkListener = new TraceDetailChangeListener(activity2, 0);
                createGeometryStylePopup.show();
        }
    }
}
