/*
 * Serves three controls of an opacity popup, chosen by the mode given at construction. The confirm
 * path reads the seek bar's progress only at click time, so the listener receives whatever
 * position the user left the bar at.
 */
package app.popup;

import android.view.View;

import com.dravator.map.dialog.OpacityChangePopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Mode 0 calls refreshDrawableState() on the seek bar and mode 1 calls the popup's dismiss(). Any other mode reports the
 * progress and then calls dismiss().
 */
public final class OpacityChangeClickListener implements View.OnClickListener {
    public final int mode;
    public final OpacityChangePopup popup;

    public OpacityChangeClickListener(OpacityChangePopup opacityChangePopup, int i) {
        this.mode = i;
        this.popup = opacityChangePopup;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        OpacityChangePopup opacityChangePopup;
        switch (i) {
            case 0:
                this.popup.binding.seekBar.refreshDrawableState();
                return;
            case 1:
                BasePopupView basePopupView = this.popup;
                int defaultValue = OpacityChangePopup.DEFAULT_OPACITY_INDEX;
                basePopupView.dismiss();
                return;
            default:
                opacityChangePopup = this.popup;
                OpacityChangePopup.OnOkListener onOkListener = opacityChangePopup.onOkListener;
                // Without a listener the value is discarded, but the popup still closes.
                if (onOkListener != null) {
                    // getProgress() is passed as it is, with no scaling, so its range is whatever
                    // the seek bar's maximum allows.
                    onOkListener.onOpacityChanged(opacityChangePopup.binding.seekBar.getProgress());
                }
                opacityChangePopup.dismiss();
                return;
        }
    }
}
