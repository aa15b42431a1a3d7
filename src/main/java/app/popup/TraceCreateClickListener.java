package app.popup;

import android.view.View;

import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.TraceCreatePopup;

/**
 * Mode 0 calls e on the popup; any other mode opens a style editor for a polyline, seeded with the
 * current style.
 */
public final class TraceCreateClickListener implements View.OnClickListener {
    public final int mode;
    public final TraceCreatePopup popup;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                popup.e();
                return;
            default:
                {
                    GeometryStylePopup stylePopup = PopupUtils.createGeometryStylePopup(popup.getContext());
                    stylePopup.setStyle(popup.style, GeometryStylePopup.GeometryType.POLYLINE);
                    // Style changes reach this popup through TraceStyleListener.
                    stylePopup.onStyleChangeListener = new DispatchListener(popup);
                    stylePopup.t();
                    return;
                }
        }
    }

    public TraceCreateClickListener(TraceCreatePopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }
}
