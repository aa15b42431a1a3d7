/*
 * Reacts to taps in the field database popup's list. A row tap toggles that row in the adapter's
 * selection, unless the row's key already appears in the form being edited. A tap on a row's
 * delete button asks for confirmation and hands the removal to MenuActionHandler, which gets the
 * popup, the field and its position.
 */
package app.popup;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dialog.FieldDbPopup;
import com.dravator.map.project.bean.FieldBean;
import com.lxj.xpopup.XPopup;
import com.alvelin.library_yform.entity.FormEntity;

import java.util.Collections;
import java.util.List;

public final class FieldListClickListener implements OnItemClickListener, OnItemChildClickListener {
    public final FieldDbPopup popup;

    public FieldListClickListener(FieldDbPopup fieldDbPopup, int i) {
        this.popup = fieldDbPopup;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FieldDbPopup fieldDbPopup = this.popup;
        String key = ((FieldBean) fieldDbPopup.adapter.getItem(i)).getKey();
        boolean empty = TextUtils.isEmpty(key);
        boolean exists = false;
        // The duplicate check compares the key with each form entry's submit key, ignoring case,
        // so "Name" and "name" collide. An empty key or a null form skips the check and allows the
        // toggle.
        if (!empty) {
            List<FormEntity> form = fieldDbPopup.structure.getForm();
            if (form != null) {
                for (int index = 0; index < form.size(); index++) {
                    if (key.equalsIgnoreCase(form.get(index).getSubmitKey())) {
                        exists = true;
                        break;
                    }
                }
            }
        }
        if (exists) {
            ToastUtils.showShort("该字段表单中已经存在，不能重复添加");
        } else {
            // toggle the selection of this position and keep the selection sorted
            FieldDbPopup.FieldAdapter adapter = fieldDbPopup.adapter;
            // Boxing matters here: remove(Object) drops the value, while remove(int) would drop
            // the element at that index. For selection [2, 5], a tap on row 2 must leave [5]
            // instead of indexing past the end of the list.
            Integer position = i;
            if (adapter.selectedPositions.contains(position)) {
                adapter.selectedPositions.remove(position);
            } else {
                adapter.selectedPositions.add(position);
            }
            // Sorting keeps the selected positions in list order, whatever order they were tapped
            // in.
            Collections.sort(adapter.selectedPositions);
            adapter.notifyItemChanged(position.intValue());
        }
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FieldDbPopup fieldDbPopup = this.popup;
        FieldBean fieldBean = (FieldBean) fieldDbPopup.adapter.getItem(i);
        if (view.getId() == R.id.delete) {
            new XPopup.Builder(fieldDbPopup.getContext()).asConfirm("提醒", "确定删除吗？", new MenuActionHandler(fieldDbPopup, fieldBean, i)).show();
        }
    }
}
