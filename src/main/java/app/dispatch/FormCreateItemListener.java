/*
 * Handles taps on the form field list and results from the field popups for FormCreateActivity. A
 * tap on a row's delete child asks for confirmation and passes the row position to ActionCallback.
 * A tap on the row itself opens the field-creation popup in edit mode for that index, unless the
 * submit key is a built-in one; those taps are ignored with no message. When a popup finishes,
 * onOk replaces the adapter's list with the form list of the returned structure, and each mode
 * leads to that same refresh.
 */
package app.dispatch;

import android.view.View;

import app.dispatch2.ActionCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dialog.FieldCreatePopup;
import com.dravator.map.dialog.FieldDbPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.project.FormCreateActivity;
import com.lxj.xpopup.XPopup;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.StructureEntity;

public final class FormCreateItemListener implements OnItemClickListener,
        OnItemChildClickListener,
        FieldCreatePopup.OnOkListener,
        FieldDbPopup.OnOkListener {
    /**
     * Set by whoever creates the listener: 2 for an edit, 3 for a new field and 4 for the database
     * popup, as passed elsewhere in this package.
     */
    private final int mode;
    private final FormCreateActivity activity;

    public FormCreateItemListener(FormCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FormCreateActivity activity = this.activity;
        if (view.getId() == R.id.delete) {
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.popupInfo.isDestroyOnDismiss = true;
            builder.asConfirm("提醒", "确定删除吗？",
                            new ActionCallback(activity, position))
                    .show();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FormCreateActivity activity = this.activity;
        // The submit key must be non-null, since equalsIgnoreCase is called on it for each
        // built-in key.
        FormEntity entity = activity.adapter.getItem(position);
        // 内置字段不可编辑
        if (!entity.getSubmitKey().equalsIgnoreCase("Lat") && !entity.getSubmitKey().equalsIgnoreCase("Lon") &&
                !entity.getSubmitKey().equalsIgnoreCase("Dsj_Desc") && !entity.getSubmitKey().equalsIgnoreCase("Name") && !entity.getSubmitKey().equalsIgnoreCase("Dsj_Length")
                && !entity.getSubmitKey().equalsIgnoreCase("Dsj_Girth") && !entity.getSubmitKey().equalsIgnoreCase("Dsj_Address") &&
                !entity.getSubmitKey().equalsIgnoreCase("Dsj_Elevation") && !entity.getSubmitKey().equalsIgnoreCase("Dsj_Occurrence") &&
                !entity.getSubmitKey().equalsIgnoreCase("Dsj_Area")
        ) {
            FieldCreatePopup popup = PopupUtils.createFieldCreatePopup(activity);
            popup.structure = activity.structure;
            popup.editing = true;
            popup.editIndex = position;
            // A new listener in mode 2 receives the edited structure, so the mode of the listener
            // handling this tap does not affect edits.
            popup.onOkListener = new FormCreateItemListener(activity, 2);
            popup.show();
        }
    }

    @Override
    public void onOk(StructureEntity structure) {
        FormCreateActivity activity = this.activity;
        switch (mode) {
            case 2:
                // All three branches do the same thing: the adapter is reset to the form list of
                // the structure the popup returned.
                activity.adapter.setList(structure.getForm());
                break;
            case 3:
                activity.adapter.setList(structure.getForm());
                break;
            default:
                activity.adapter.setList(structure.getForm());
                break;
        }
    }


}
