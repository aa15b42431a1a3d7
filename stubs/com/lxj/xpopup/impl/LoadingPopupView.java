// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): a spinner with a title,
// centred over the activity.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
    }

    /** The text beside the spinner; shown at once when the popup is already built. */
    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        LinearLayout panel = BuiltInViews.panel(context, dark, 0);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        int pad = BuiltInViews.dp(context, 15);
        panel.setPadding(pad, pad, pad, pad);
        panel.addView(new ProgressBar(context));
        titleView = BuiltInViews.text(context, null, 15, dark);
        panel.addView(titleView);
        ((ViewGroup) getPopupContentView()).addView(panel);
        setTitle(title);
    }
}
