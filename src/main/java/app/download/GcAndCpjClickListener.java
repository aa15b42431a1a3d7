/*
 * Handles two kinds of clicks on a GcAndCpjView. Mode 0 hides the view, and any other mode opens a
 * longitude/latitude input popup whose OK result goes to a CallbackRouter around the view.
 */
package app.download;

import android.view.View;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.dialog.LngLatInputPopup;
import com.dravator.map.tool.view.GcAndCpjView;
import com.lxj.xpopup.XPopup;

import app.dispatch.CallbackRouter;

public final class GcAndCpjClickListener implements View.OnClickListener {
    public final GcAndCpjView view;
    public final int mode;

    public GcAndCpjClickListener(GcAndCpjView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.view.hide();
                return;
            }
            default: {
                XPopup.Builder xBuilder = new XPopup.Builder(this.view.getContext());
                // Dismissing this popup does not destroy it, unlike the other popups opened here.
                xBuilder.popupInfo.isDestroyOnDismiss = false;
                LngLatInputPopup dlgBuilder = new LngLatInputPopup(this.view.getContext(), this.view.useSimpleCoords);
                dlgBuilder.popupInfo = xBuilder.popupInfo;
                dlgBuilder.show();
                // The initial point is 0, 0 in WGS84, and it is set after show() has been called.
                Point point = new Point(0, 0, SpatialReferences.getWgs84());
                dlgBuilder.setPoint(point);
                dlgBuilder.setOnOkListener(new CallbackRouter(this.view));
                return;
            }
        }
    }
}
