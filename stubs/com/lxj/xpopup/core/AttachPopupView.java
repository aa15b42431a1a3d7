// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): a popup next to its anchor
// (popupInfo.atView): below it, or above when popupPosition is unset and there is more room above;
// at the anchor's left edge or centred on it (isCenterHorizontal), kept inside the activity.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth : LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        View anchor = popupInfo.atView;
        if (content == null || anchor == null) {
            return;
        }
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationInWindow(self);
        anchor.getLocationInWindow(at);
        int x = at[0] - self[0];
        int y = at[1] - self[1];
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int l = popupInfo.isCenterHorizontal ? x + (anchor.getWidth() - w) / 2 : x;
        l = Math.max(0, Math.min(l, getWidth() - w));
        boolean below = popupInfo.popupPosition == PopupPosition.Bottom
                || getHeight() - (y + anchor.getHeight()) >= y;
        int t = below ? y + anchor.getHeight() : Math.max(0, y - h);
        content.layout(l, t, l + w, t + h);
    }
}
