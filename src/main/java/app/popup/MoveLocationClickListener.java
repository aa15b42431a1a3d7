package app.popup;

import android.view.View;

import com.dravator.map.dialog.MoveLocationPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Mode 0 calls dismiss(). Other modes pass the popup and its selectedIndex to the listener, and this
 * class does not call dismiss() on that path.
 */
public final class MoveLocationClickListener implements View.OnClickListener {
    public final int mode;
    public final MoveLocationPopup popup;

    public MoveLocationClickListener(MoveLocationPopup moveLocationPopup, int i) {
        this.mode = i;
        this.popup = moveLocationPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BasePopupView basePopupView = this.popup;
                int defaultValue = MoveLocationPopup.DEFAULT_VALUE;
                basePopupView.dismiss();
                return;
            default:
                MoveLocationPopup moveLocationPopup = this.popup;
                MoveLocationPopup.OnOkListener onOkListener = moveLocationPopup.onOkListener;
                if (onOkListener != null) {
                    onOkListener.onOptionSelected(moveLocationPopup, moveLocationPopup.selectedIndex);
                    return;
                }
                return;
        }
    }
}
