/*
 * Handles taps on the template editor's field list and results from its field popups for
 * FormTemplateCreateActivity. A tap on a row's delete child asks for confirmation and passes the
 * row position to ActionCallback. A tap on the row opens the field-creation popup in edit mode for
 * that index. If the submit key is one of the built-in keys, the popup does not open and a toast
 * names the field instead. When a popup finishes, onOk resets paramsAdapter to the form list of
 * the returned structure, whatever the mode.
 */
package app.dispatch;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import app.dispatch2.ActionCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dialog.FieldCreatePopup;
import com.dravator.map.dialog.FieldDbPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.project.FormTemplateCreateActivity;
import com.lxj.xpopup.XPopup;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.StructureEntity;

public final class FormTemplateItemListener implements OnItemClickListener,
        OnItemChildClickListener,
        FieldCreatePopup.OnOkListener,
        FieldDbPopup.OnOkListener {
    /**
     * Set by whoever creates the listener: 2 for an edit, 3 for a new field and 4 for the database
     * popup; onOk handles every value the same way.
     */
    private final int mode;
    private final FormTemplateCreateActivity activity;

    public FormTemplateItemListener(FormTemplateCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FormTemplateCreateActivity activity = this.activity;
        if (view.getId() == R.id.delete) {
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.popupInfo.isDestroyOnDismiss = true;
            // Deletion waits for confirmation, and ActionCallback is given the row position as it
            // was when the tap happened.
            builder.asConfirm("提醒", "确定删除吗？",
                            new ActionCallback(activity, position))
                    .show();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FormTemplateCreateActivity activity = this.activity;
        // The submit key must be non-null, since each built-in test calls equalsIgnoreCase on it.
        FormEntity entity = (FormEntity) activity.paramsAdapter.getItem(position);
        // 内置字段不可编辑
        if (!entity.getSubmitKey().equalsIgnoreCase("Lat") && !entity.getSubmitKey().equalsIgnoreCase("Lon") &&
                !entity.getSubmitKey().equalsIgnoreCase("Dsj_Desc") && !entity.getSubmitKey().equalsIgnoreCase("Name") && !entity.getSubmitKey().equalsIgnoreCase("Dsj_Length")
                && !entity.getSubmitKey().equalsIgnoreCase("Dsj_Girth") && !entity.getSubmitKey().equalsIgnoreCase("Dsj_Address") &&
                !entity.getSubmitKey().equalsIgnoreCase("Dsj_Elevation") && !entity.getSubmitKey().equalsIgnoreCase("Dsj_Occurrence") &&
                !entity.getSubmitKey().equalsIgnoreCase("Dsj_Area")
        ) {
            FieldCreatePopup popup = PopupUtils.createFieldCreatePopup(activity);
            popup.structure = activity.structureEntity;
            popup.editing = true;
            popup.editIndex = position;
            // Edits report back to a new listener in mode 2 rather than to this one.
            popup.onOkListener = new FormTemplateItemListener(activity, 2);
            popup.show();
        } else {
            // The toast uses the field's label, so the user sees which field was refused.
            ToastUtils.showShort(entity.getLabel() + "属于内置字段不可编辑");
        }
    }

    @Override
    public void onOk(StructureEntity structure) {
        FormTemplateCreateActivity activity = this.activity;
        switch (mode) {
            case 2:
                // All three branches do the same thing: paramsAdapter is replaced by the form list
                // of the structure the popup returned.
                activity.paramsAdapter.setList(structure.getForm());
                break;
            case 3:
                activity.paramsAdapter.setList(structure.getForm());
                break;
            default:
                activity.paramsAdapter.setList(structure.getForm());
                break;
        }
    }


}
