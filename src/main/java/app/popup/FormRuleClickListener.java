/*
 * Dispatches clicks inside the form rule popup by a mode fixed at construction. Mode 0 closes the
 * popup. Mode 1 turns the checked option into a show/hide rule, passes it to the popup's listener
 * and closes the popup. Any other mode opens a dropdown of the popup's entry labels under its
 * anchor view, and UiCallback handles the selection.
 */
package app.popup;

import android.view.View;
import android.widget.RadioButton;

import com.dravator.map.dialog.FormRulePopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.alvelin.library_yform.entity.RuleEntity;
import app.ui.callback.UiCallback;

public final class FormRuleClickListener implements View.OnClickListener {
    public final int mode;
    public final FormRulePopup popup;

    public FormRuleClickListener(FormRulePopup formRulePopup, int i) {
        this.mode = i;
        this.popup = formRulePopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BasePopupView basePopupView = this.popup;
                int i = FormRulePopup.DEFAULT_OPTION_INDEX;
                basePopupView.dismiss();
                return;
            case 1:
                FormRulePopup formRulePopup = this.popup;
                // The checked radio button's tag holds comma-separated text, and only its first
                // part becomes the rule value: a tag of "a,b" gives the value "a".
                String[] split = ((RadioButton) formRulePopup.binding.optionContainer.findViewById(formRulePopup.binding.optionContainer.getCheckedRadioButtonId())).getTag().toString().split(",");
                RuleEntity ruleEntity = new RuleEntity();
                // The rule links the selected entry's submit key to that value with operator
                // "equals", action "show" and otherwise "hide".
                ruleEntity.setCondition(formRulePopup.selectedEntry.getSubmitKey());
                ruleEntity.setValue(split[0]);
                ruleEntity.setOperator("equals");
                ruleEntity.setAction("show");
                ruleEntity.setOtherwise("hide");
                FormRulePopup.OnOkListener onOkListener = formRulePopup.onOkListener;
                // With no listener set, the rule is discarded, but the popup still closes.
                if (onOkListener != null) {
                    onOkListener.onOk(ruleEntity);
                }
                formRulePopup.dismiss();
                return;
            default:
                FormRulePopup labelPopup = this.popup;
                String[] strArr = new String[labelPopup.entries.size()];
                for (int index = 0; index < labelPopup.entries.size(); index++) {
                    strArr[index] = labelPopup.entries.get(index).getLabel();
                }
                XPopup.Builder builder = new XPopup.Builder(labelPopup.getContext());
                builder.popupInfo.atView = labelPopup.binding.anchorView;
                // The dropdown takes the anchor's current width, has no shadow background and
                // closes when the user taps outside it.
                builder.popupInfo.popupWidth = labelPopup.binding.anchorView.getWidth();
                builder.popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                builder.popupInfo.isDarkTheme = false;
                PopupInfo popupInfo = builder.popupInfo;
                Boolean bool = Boolean.FALSE;
                popupInfo.hasShadowBg = bool;
                builder.popupInfo.isCenterHorizontal = false;
                builder.popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
                builder.asAttachList(strArr, null, new UiCallback(labelPopup)).show();
                return;
        }
    }
}
