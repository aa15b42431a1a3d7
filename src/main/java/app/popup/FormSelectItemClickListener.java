/*
 * Routes clicks from the two lists of a FormSelectPopup to one listener, with action choosing
 * which list: 0 is the record list and any other value the form list. A picked record goes with
 * the current form to the popup's OnOkListener, and the popup then closes.
 */
package app.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.dialog.FormSelectPopup;
import com.dravator.map.project.bean.RecordBean;

public final class FormSelectItemClickListener implements OnItemClickListener {
    /**
     * Only 0 is handled specially, so every other value acts as the form-list handler.
     */
    public final int action;
    public final FormSelectPopup popup;

    public FormSelectItemClickListener(FormSelectPopup formSelectPopup, int i) {
        this.action = i;
        this.popup = formSelectPopup;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FormSelectPopup formSelectPopup;
        switch (this.action) {
            case 0:
                formSelectPopup = this.popup;
                // The click position indexes the record adapter directly, with no offset.
                RecordBean recordBean = (RecordBean) formSelectPopup.recordAdapter.getItem(i);
                FormSelectPopup.OnOkListener onOkListener = formSelectPopup.onOkListener;
                if (onOkListener != null) {
                    onOkListener.onRecordSelected(formSelectPopup.selectedForm, recordBean);
                }
                // The popup closes even when no listener is set.
                formSelectPopup.dismiss();
                return;
            default:
                formSelectPopup = this.popup;
                // selectForm runs before the shape check so that selectedForm is the clicked form;
                // forms of other shapes leave the popup open so a record can be picked through
                // action 0.
                formSelectPopup.selectForm(i);
                // A point form has no record to pick, so the first one is confirmed right away
                if (formSelectPopup.selectedForm.getShape().equalsIgnoreCase("point")) {
                    if (formSelectPopup.onOkListener != null) {
                        RecordBean firstRecord = (RecordBean) formSelectPopup.recordAdapter.getItem(0);
                        formSelectPopup.onOkListener.onRecordSelected(formSelectPopup.selectedForm, firstRecord);
                    }
                    formSelectPopup.dismiss();
                    return;
                }
                return;
        }
    }
}
