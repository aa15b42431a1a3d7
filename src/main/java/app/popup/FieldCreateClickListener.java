/*
 * Handles the buttons of FieldCreatePopup, with mode picking the action. Mode 0 opens an attached
 * list of field types, and mode 1 opens a FormRulePopup over the structure's checkbox or dropdown
 * entries. Any other mode opens a TwoInputPopup. A picked type and a confirmed rule come back
 * through FieldCreateItemListener, while the two inputs go to an ActionDispatcher.
 */
package app.popup;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dialog.FieldCreatePopup;
import com.dravator.map.dialog.FormRulePopup;
import com.dravator.map.dialog.TwoInputPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.RuleEntity;

import app.dispatch2.ActionDispatcher;

import java.util.List;

public final class FieldCreateClickListener implements View.OnClickListener {
    public final int mode;
    public final FieldCreatePopup popup;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    // In editing mode the type stays fixed, and the click only shows a toast.
                    if (popup.editing) {
                        ToastUtils.showShort("\u7f16\u8f91\u6a21\u5f0f\u4e0d\u80fd\u4fee\u6539\u7c7b\u578b");
                    } else {
                        // The list is anchored at secondLabel, takes its width, is centred
                        // horizontally and closes on an outside touch.
                        XPopup.Builder builder = new XPopup.Builder(popup.getContext());
                        PopupInfo info = builder.popupInfo;
                        info.isDestroyOnDismiss = true;
                        TextView anchor = popup.binding.secondLabel;
                        info.atView = anchor;
                        int width = anchor.getWidth();
                        PopupInfo attachInfo = builder.popupInfo;
                        attachInfo.popupWidth = width;
                        attachInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        attachInfo.isDarkTheme = false;
                        attachInfo.hasShadowBg = Boolean.FALSE;
                        attachInfo.isCenterHorizontal = true;
                        attachInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
                        // A pick calls the listener's onSelect, which passes the index into
                        // popup.labels to updateType.
                        builder.asAttachList(popup.labels, null, new FieldCreateItemListener(popup, 3)).show();
                    }
                    return;
                }
            case 1:
                {
                    List<FormEntity> entities = popup.structure.getCheckBoxOrDropDownFormEntity();
                    // With a null or empty entry list the rule popup is not shown; a toast appears
                    // instead.
                    if (entities != null && entities.size() != 0) {
                        XPopup.Builder builder = new XPopup.Builder(popup.getContext());
                        builder.popupInfo.isDestroyOnDismiss = true;
                        FormRulePopup rulePopup = new FormRulePopup(popup.getContext());
                        // The builder is used only to produce a popupInfo with isDestroyOnDismiss
                        // set, which is assigned to the new popup before show.
                        rulePopup.popupInfo = builder.popupInfo;
                        RuleEntity rule = popup.rule;
                        // The rule popup receives the selectable entries together with the current
                        // popup.rule.
                        rulePopup.entries = entities;
                        rulePopup.rule = rule;
                        // Confirming a rule calls onOk, which stores it in popup.rule and shows it
                        // through showRule.
                        rulePopup.onOkListener = new FieldCreateItemListener(popup, 2);
                        rulePopup.show();
                    } else {
                        ToastUtils.showShort("\u8868\u5355\u65e0\u9009\u62e9\u9879");
                    }
                    return;
                }
            default:
                {
                    XPopup.Builder builder = new XPopup.Builder(popup.getContext());
                    builder.popupInfo.isDestroyOnDismiss = true;
                    TwoInputPopup inputPopup = new TwoInputPopup(popup.getContext());
                    inputPopup.popupInfo = builder.popupInfo;
                    // The ActionDispatcher is built with both this popup and the new input popup
                    // and is set as that popup's listener.
                    inputPopup.listener = new ActionDispatcher(popup, inputPopup);
                    inputPopup.show();
                    return;
                }
        }
    }

    public FieldCreateClickListener(FieldCreatePopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }
}
