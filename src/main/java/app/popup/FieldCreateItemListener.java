package app.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dialog.FieldCreatePopup;
import com.dravator.map.dialog.FormRulePopup;
import com.dravator.map.dialog.TwoInputPopup;
import com.dravator.map.project.bean.OptionBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.alvelin.library_yform.entity.RuleEntity;

import app.dispatch2.TaskRunnable;

/**
 * One listener serves four roles for the field popup: type selection, rule confirmation, option
 * delete and option edit. The int argument is not kept, so every instance behaves the same.
 */
public final class FieldCreateItemListener implements OnItemChildClickListener, OnItemClickListener, FormRulePopup.OnOkListener, OnSelectListener {
    public final FieldCreatePopup popup;

    public FieldCreateItemListener(FieldCreatePopup popup, int data) {
        this.popup = popup;
    }

    @Override
    public void onOk(RuleEntity form) {
        popup.ruleEntity = form;
        popup.showRule(form);
    }

    @Override
    public void onSelect(int position, String text) {
        popup.selectType(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter form, View view, int position) {
        // Only the delete_option child removes the row; other child clicks are ignored.
        if (view.getId() == R.id.delete_option) {
            popup.optionAdapter.remove(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter form, View view, int position) {
        OptionBean item = (OptionBean) popup.optionAdapter.getItem(position);
        XPopup.Builder builder = new XPopup.Builder(popup.getContext());
        builder.a.o = true;
        TwoInputPopup inputPopup = new TwoInputPopup(popup.getContext());
        inputPopup.a_5 = builder.a;
        String name = item.name;
        String key = item.key;
        // The current name and key are passed to the input popup through post instead of being set
        // at once.
        inputPopup.post(new TaskRunnable(inputPopup, name, key));
        // OptionEditListener gets the item, its position and the input popup.
        inputPopup.onOkListener = new DialogActionListener(popup, item, position, inputPopup);
        inputPopup.t();
    }
}
