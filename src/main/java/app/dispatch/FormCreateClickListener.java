/*
 * Turns clicks on the form-creation screen into popups, with the action code fixed at construction
 * choosing which one opens. Code 0 opens a field-creation popup, 1 attaches a list of saved
 * template names under the source text, and any other value opens the field database popup. Both
 * field popups edit the activity's shared structure and report back to a FormCreateItemListener,
 * in mode 3 for a new field and mode 4 for database fields, which reloads the activity's adapter.
 * A template choice goes to an ActionDispatcher built with the same list the names came from, so a
 * picked index matches its bean.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import app.dispatch2.ActionDispatcher;
import com.dravator.map.databinding.ActivityFormCreateBinding;
import com.dravator.map.dialog.FieldCreatePopup;
import com.dravator.map.dialog.FieldDbPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.project.FormCreateActivity;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.dao.FormTemplateDao;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.List;

public final class FormCreateClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 and 1 have their own cases, and every other value falls to
     * the database popup.
     */
    private final int action;
    private final FormCreateActivity activity;


    public FormCreateClickListener(FormCreateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                FieldCreatePopup popup = PopupUtils.createFieldCreatePopup(activity);
                popup.structure = activity.structure;
                popup.onOkListener = new FormCreateItemListener(activity, 3);
                popup.show();
                break;
            }
            case 1: {
                FormCreateActivity activity = this.activity;
                // 获取当期表单模板
                List<FormTemplateBean> formTemplateBeans = FormTemplateDao.getInstance().findAll();
                // Names are copied in list order so that each position in the attached list is
                // also an index into formTemplateBeans; an empty result gives a zero-length array.
                String[] templates = new String[formTemplateBeans.size()];
                for (int i = 0; i < formTemplateBeans.size(); i++) {
                    templates[i] = formTemplateBeans.get(i).getName();
                }
                // 模板列表附着在来源文本下方
                XPopup.Builder builder = new XPopup.Builder(activity);
                TextView sourceText = ((ActivityFormCreateBinding) activity.binding).formSourceText;
                builder.popupInfo.atView = sourceText;
                // getWidth is the laid-out width, so the popup matches the text view only after
                // layout; before layout it is 0.
                int width = sourceText.getWidth();
                PopupInfo popupInfo = builder.popupInfo;
                popupInfo.popupWidth = width;
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                popupInfo.isDarkTheme = false;
                popupInfo.hasShadowBg = Boolean.FALSE;
                popupInfo.popupPosition = PopupPosition.Bottom;
                popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
                builder.asAttachList(templates, null, new ActionDispatcher(activity, formTemplateBeans)).show();
                break;
            }
            default: {
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.popupInfo.isDestroyOnDismiss = true;
                FieldDbPopup popup = new FieldDbPopup(activity);
                popup.popupInfo = builder.popupInfo;
                popup.structure = activity.structure;
                popup.onOkListener = new FormCreateItemListener(activity, 4);
                popup.show();
                break;
            }
        }
    }


}
