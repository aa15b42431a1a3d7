// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): a list next to its anchor view
// (popupInfo.atView). A row click calls the OnSelectListener with its position and text and closes
// the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        LinearLayout panel = BuiltInViews.panel(context, dark, 0);
        panel.addView(BuiltInViews.list(context, data, iconIds, dark, selectListener, position -> dismiss()));
        ((ViewGroup) getPopupContentView()).addView(panel);
    }
}
