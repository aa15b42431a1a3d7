// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): a popup spread across the
// activity just below its anchor (popupInfo.atView); the shadow covers only what lies below the
// anchor, so the anchor stays usable.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected FrameLayout.LayoutParams createPopupLayoutParams(ViewGroup host) {
        FrameLayout.LayoutParams params = super.createPopupLayoutParams(host);
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            host.getLocationInWindow(origin);
            params.topMargin = at[1] - origin[1] + popupInfo.atView.getHeight();
        }
        return params;
    }
}
