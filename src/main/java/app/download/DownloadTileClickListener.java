/*
 * One listener class serves several buttons of a DownloadTileView, and the mode fixed at
 * construction picks the action. The actions are closing the view, redo, undo, clearing the
 * sketch, opening a city picker, or opening the download parameter popup.
 */
package app.download;

import android.view.View;

import com.dravator.citypicker.CityPickerPopup;
import com.dravator.map.tool.view.DownloadTileView;
import com.lxj.xpopup.XPopup;

import app.dispatch.CallbackRouter;

public final class DownloadTileClickListener implements View.OnClickListener {
    public final DownloadTileView view;
    /**
     * 0 closes the view, 1 redoes, 2 undoes, 3 clears, and 4 opens the city picker; any other
     * value opens the parameter popup.
     */
    public final int mode;

    public DownloadTileClickListener(DownloadTileView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DownloadTileView dv = this.view;
                // Closing hides the view, stops sketching, and then notifies the dismiss listener;
                // that listener is optional and is skipped when null.
                dv.setVisibility(View.GONE);
                dv.sketchEditController.stopSketch();
                if (dv.dismissListener != null) {
                    dv.dismissListener.onDismiss();
                }
                return;
            }
            case 1: {
                DownloadTileView dv = this.view;
                // The canRedo check means a click with nothing to redo does nothing; undo below
                // follows the same rule with canUndo.
                if (dv.sketchEditController.sketchEditor.canRedo()) {
                    dv.sketchEditController.sketchEditor.redo();
                    return;
                }
                return;
            }
            case 2: {
                DownloadTileView dv = this.view;
                if (dv.sketchEditController.sketchEditor.canUndo()) {
                    dv.sketchEditController.sketchEditor.undo();
                    return;
                }
                return;
            }
            case 3:
                this.view.sketchEditController.clearAll();
                return;
            case 4: {
                DownloadTileView dv = this.view;

                XPopup.Builder xb = new XPopup.Builder(dv.getContext());
                // The builder options are attached to the popup before show() is called. The city
                // listener is only registered afterwards.
                xb.popupInfo.isDestroyOnDismiss = true;
                CityPickerPopup view2 = new CityPickerPopup(dv.getContext());
                view2.popupInfo = xb.popupInfo;
                view2.show();
                // The selected city is delivered to a CallbackRouter built around this
                // DownloadTileView.
                view2.setOnSelectCityListener(new CallbackRouter(dv));
                return;
            }
            default:
                // Passes both the owning DownloadTileView and the clicked view to the static
                // helper.
                DownloadTileView.showParamSetPopup(this.view, view);
                return;
        }
    }
}
