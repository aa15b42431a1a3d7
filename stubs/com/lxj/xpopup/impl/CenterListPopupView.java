// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): a titled list centred over the
// activity. A row click calls the OnSelectListener with its position and text, moves the
// check mark when a checked position is set, and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;
    private int checkedPosition = -1;
    private ScrollView list;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /** Marks the row at this position as the current choice. */
    public CenterListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        LinearLayout panel = BuiltInViews.panel(context, dark, 280);
        panel.addView(BuiltInViews.title(context, title, dark));
        list = BuiltInViews.list(context, data, iconIds, dark, selectListener, position -> {
            if (checkedPosition != -1) {
                checkedPosition = position;
                BuiltInViews.markChecked(list, checkedPosition, dark);
            }
            dismiss();
        });
        panel.addView(list);
        ((ViewGroup) getPopupContentView()).addView(panel);
    }

    @Override
    protected void onShow() {
        super.onShow();
        BuiltInViews.markChecked(list, checkedPosition, popupInfo.isDarkTheme);
    }
}
