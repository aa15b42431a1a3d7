// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): a popup centred over the
// activity.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth : LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
