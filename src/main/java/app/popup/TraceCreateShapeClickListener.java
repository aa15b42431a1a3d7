/*
 * Opens a list of options attached to a ShapeTextView of TraceCreatePopup. The list popup is
 * stored in popup.popupView, so later clicks reuse it. Choices go to an ActionDispatcher2 built
 * with the popup, the items and shapeView.
 */
package app.popup;

import android.view.View;

import com.dravator.map.dialog.TraceCreatePopup;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

import app.dispatch2.ActionDispatcher2;

import java.util.List;

public final class TraceCreateShapeClickListener implements View.OnClickListener {
    public final String[] options;
    public final TraceCreatePopup popup;
    public final ShapeTextView shapeView;
    public final List items;

    @Override
    public final void onClick(View view) {
        // The attached list popup is built once and reused
        if (popup.popupView == null) {
            XPopup.Builder builder = new XPopup.Builder(popup.getContext());
            // The width is taken from shapeView only when the list is first built; later size
            // changes are not applied.
            builder.popupInfo.atView = shapeView;
            int width = shapeView.getWidth();
            PopupInfo info = builder.popupInfo;
            info.popupWidth = width;
            // Touches outside the list do not close it.
            info.isDismissOnTouchOutside = Boolean.FALSE;
            info.isDarkTheme = false;
            info.hasShadowBg = Boolean.FALSE;
            info.isCenterHorizontal = true;
            info.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
            popup.popupView = builder.asAttachList(options, null, new ActionDispatcher2(popup, items, shapeView));
        }
        // Showing only a dismissed list keeps a second click from showing an open list again.
        if (popup.popupView.isDismiss()) {
            popup.popupView.show();
        }
    }

    public TraceCreateShapeClickListener(TraceCreatePopup popup, ShapeTextView shapeView, String[] options, List items) {
        this.popup = popup;
        this.shapeView = shapeView;
        this.options = options;
        this.items = items;
    }
}
