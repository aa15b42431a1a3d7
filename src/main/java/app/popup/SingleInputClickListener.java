package app.popup;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dialog.SingleInputPopup;

/**
 * Mode 0 dismisses the popup; any other mode hands non-empty input to the listener.
 */
public final class SingleInputClickListener implements View.OnClickListener {
    public final int mode;
    public final SingleInputPopup popup;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                popup.dismiss();
                return;
            default:
                {
                    String text = popup.editInput.getText().toString();
                    // Empty input only shows a toast. After onInputConfirmed, dismiss is not called here; the
                    // listener receives the popup itself.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showShort("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    } else {
                        SingleInputPopup.OnOkListener listener = popup.listener;
                        if (listener != null) {
                            listener.onInputConfirmed(popup, text);
                        }
                    }
                    return;
                }
        }
    }

    public SingleInputClickListener(SingleInputPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }
}
