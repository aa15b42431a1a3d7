/*
 * Handles the two buttons of the two-field input popup by mode. Mode 0 closes the popup. Any other
 * mode checks the name and key fields and hands them to the popup's OK listener, such as
 * DialogActionListener.onConfirm, which dismisses the popup it was built with.
 */
package app.popup;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dialog.TwoInputPopup;
import com.lxj.xpopup.core.BasePopupView;

public final class TwoInputClickListener implements View.OnClickListener {
    public final int mode;
    public final TwoInputPopup popup;

    public TwoInputClickListener(TwoInputPopup twoInputPopup, int i) {
        this.mode = i;
        this.popup = twoInputPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BasePopupView basePopupView = this.popup;
                int i = TwoInputPopup.DEFAULT_VALUE;
                basePopupView.dismiss();
                return;
            default:
                TwoInputPopup twoInputPopup = this.popup;
                // Text is taken as typed, so a value of only spaces counts as non-empty.
                String name = twoInputPopup.binding.nameEdit.getText().toString();
                String key = twoInputPopup.binding.keyEdit.getText().toString();
                // Both name and key must be non-empty. With no listener set, a valid confirm does
                // nothing further, and this listener does not call dismiss() on the confirm path.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
                    TwoInputPopup.OnOkListener onOkListener = twoInputPopup.listener;
                    if (onOkListener != null) {
                        onOkListener.onConfirm(name, key);
                        return;
                    }
                    return;
                }
                // If either field is empty, only this toast appears and the popup stays open for
                // correction.
                ToastUtils.showShort("键值不能为空");
                return;
        }
    }
}
