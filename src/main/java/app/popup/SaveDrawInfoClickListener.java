/*
 * Handles the buttons of SaveDrawInfoPopup: mode 0 dismisses. Any other mode checks the name, then
 * builds a GeometryBean from the inputs and the popup's geometry, style and selected parent. It
 * hands the bean to the listener and dismisses.
 */
package app.popup;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.dialog.SaveDrawInfoPopup;

public final class SaveDrawInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final SaveDrawInfoPopup popup;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                popup.dismiss();
                return;
            default:
                {
                    String name = popup.nameInput.getText().toString();
                    String description = popup.descInput.getText().toString();
                    // An empty name only shows a toast and keeps the popup open.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
                    } else {
                        String des = TextUtils.isEmpty(description) ? "" : description;
                        GeometryBean bean = new GeometryBean();
                        bean.name = name;
                        bean.des = des;
                        // Two separate currentTimeMillis calls are made, so updateTime and
                        // createTime can differ by a millisecond.
                        bean.updateTime = System.currentTimeMillis();
                        bean.createTime = System.currentTimeMillis();
                        // selectedBean has to be set before this click; its id becomes the new
                        // bean's parentId.
                        bean.parentId = popup.selectedBean.id;
                        bean.updateGeometry(popup.geometry);
                        bean.setStyle(popup.style);
                        SaveDrawInfoPopup.OnOkListener listener = popup.listener;
                        if (listener != null) {
                            listener.onSaved(bean);
                        }
                        // The popup is dismissed even when no listener is set, and the bean is
                        // then discarded.
                        popup.dismiss();
                    }
                    return;
                }
        }
    }

    public SaveDrawInfoClickListener(SaveDrawInfoPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }
}
