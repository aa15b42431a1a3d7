/*
 * Click handler that closes a map callout: on a click it clears the controller's current selection
 * and then dismisses the callout it was built with. The type field picks a switch branch, but both
 * branches run the same two steps, so its value never changes the result.
 */
package app.map.ui;

import android.view.View;

import com.esri.arcgisruntime.mapping.view.Callout;
import com.dravator.map.gismap.callout.CalloutController;

public final class CalloutDismissClickListener implements View.OnClickListener {
    public final int type;
    public final CalloutController controller;
    public final Callout callout;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                {
                    CalloutController controller = this.controller;
                    Callout callout = this.callout;
                    controller.clearSelection();
                    callout.dismiss();
                    return;
                }
            default:
                {
                    CalloutController controller = this.controller;
                    Callout callout = this.callout;
                    controller.clearSelection();
                    callout.dismiss();
                    return;
                }
        }
    }

    /**
     * The controller and callout are kept for the listener's whole life and are not checked for
     * null, so a null one fails only when the button is clicked.
     */
    public CalloutDismissClickListener(CalloutController controller, Callout callout, int type) {
        this.type = type;
        this.controller = controller;
        this.callout = callout;
    }
}
