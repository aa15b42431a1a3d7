/*
 * Handles the two add-field buttons of the template editor. Action 0 opens the field-creation
 * popup, and any other value calls load to open the field database popup. Both popups edit the
 * activity's structureEntity and report back to a FormTemplateItemListener, in mode 3 or 4, which
 * reloads paramsAdapter.
 */
package app.dispatch;

import android.view.View;

import com.dravator.map.dialog.FieldCreatePopup;
import com.dravator.map.dialog.FieldDbPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.project.FormTemplateCreateActivity;
import com.lxj.xpopup.XPopup;

public final class FormTemplateCreateClickListener implements View.OnClickListener {
    private final int action;
    private final FormTemplateCreateActivity activity;


    public FormTemplateCreateClickListener(FormTemplateCreateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                FormTemplateCreateActivity activity = this.activity;
                FieldCreatePopup popup = PopupUtils.createFieldCreatePopup(activity);
                popup.structure = activity.structureEntity;
                popup.onOkListener = new FormTemplateItemListener(activity, 3);
                popup.show();
                break;
            default:
                load(this.activity);
                break;
        }
    }

    private void load(FormTemplateCreateActivity activity) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        // The builder only supplies this popupInfo with destroy-on-dismiss set; the FieldDbPopup
        // is constructed directly and takes that info over.
        builder.popupInfo.isDestroyOnDismiss = true;
        FieldDbPopup popup = new FieldDbPopup(activity);
        popup.popupInfo = builder.popupInfo;
        popup.structure = activity.structureEntity;
        popup.onOkListener = new FormTemplateItemListener(activity, 4);
        popup.show();
    }
}
