/*
 * Opens one of two filter popups on the document screen, anchored below the clicked view. Each
 * popup is built on the first click, cached on DocumentActivity and reused afterwards. Its
 * selections come back through a DocumentSelectListener of the matching kind. Kind 0 opens the
 * standard-type filter; any other kind opens the industry filter, whose list depends on the
 * current industryCode.
 */
package app.handlers;

import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.map.dialog.DocumentFilterPopup;
import com.dravator.map.user.DocumentActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

import app.popup.DocumentFilterRunnable;

public final class DocumentFilterClickListener implements View.OnClickListener {

    public final DocumentActivity activity;
    public final int kind;

    public DocumentFilterClickListener(DocumentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DocumentActivity host = activity;
                // The popup is built only once, so the anchor view and options from the first
                // click stay in effect for later clicks.
                if (host.filterPopup == null) {
                    XPopup.Builder builder = new XPopup.Builder(host);
                    PopupInfo info = builder.popupInfo;
                    info.atView = v;
                    info.isDarkTheme = false;
                    info.isDismissOnBackPressed = info.isDismissOnTouchOutside = Boolean.TRUE;
                    info.popupPosition = PopupPosition.Bottom;

                    DocumentFilterPopup component = new DocumentFilterPopup(host);
                    component.popupInfo = builder.popupInfo;
                    host.filterPopup = component;
                    component.setOnSelectListener(new DocumentSelectListener(host, 0));
                }
                // A click while the popup is already showing does nothing.
                if (!host.filterPopup.isShow()) {
                    DocumentFilterPopup comp = host.filterPopup;
                    comp.defaultFilterEnabled = true;

                    // The label list is cleared and refilled on every show, so it holds exactly
                    // these two entries however often the popup opens.
                    comp.dictLabels.clear();
                    comp.dictLabels.add("国家标准");
                    comp.dictLabels.add("行业标准");

                    // Posting defers DocumentFilterRunnable until the popup view's message queue
                    // runs it, after this click handler has returned.
                    comp.post(new DocumentFilterRunnable(comp, 1));
                    host.filterPopup.show();
                }
            } break;

            default: {
                DocumentActivity host = activity;
                if (host.industryFilterPopup == null) {
                    XPopup.Builder builder = new XPopup.Builder(host);
                    PopupInfo info = builder.popupInfo;
                    info.atView = v;
                    // Only the industry popup gets a fixed height, computed from 400 by
                    // SizeUtils.dp2px.
                    int height = SizeUtils.dp2px(400.0F);
                    info.maxHeight = height;
                    info.isDarkTheme = false;
                    info.isDismissOnBackPressed = info.isDismissOnTouchOutside = Boolean.TRUE;
                    info.popupPosition = PopupPosition.Bottom;

                    DocumentFilterPopup component = new DocumentFilterPopup(host);
                    component.popupInfo = builder.popupInfo;

                    host.industryFilterPopup = component;
                    component.setOnSelectListener(new DocumentSelectListener(host, 1));
                }
                if (!host.industryFilterPopup.isShow()) {
                    // An industryCode of "0" selects industryTypes and any other code selects
                    // otherIndustries; unlike the select listener, this comparison is
                    // case-sensitive.
                    host.industryFilterPopup.setHyFilter(host.industryCode.equals("0") ? host.industryTypes : host.otherIndustries);
                    host.industryFilterPopup.show();
                }
            } break;
        }
    }
}
