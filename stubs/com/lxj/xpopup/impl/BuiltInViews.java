// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): the views of the built-in
// popups (confirm, lists, loading), built in code: a rounded panel, texts and a list of rows.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

final class BuiltInViews {
    static final int CHECKED_COLOR = 0xFF1E88E5;

    private BuiltInViews() {
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    static int textColor(boolean dark) {
        return dark ? Color.WHITE : 0xFF333333;
    }

    /** A vertical panel in the theme's colours, with rounded corners. */
    static LinearLayout panel(Context context, boolean dark, int minWidthDp) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(dark ? 0xFF333333 : Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        panel.setBackground(background);
        panel.setMinimumWidth(dp(context, minWidthDp));
        return panel;
    }

    static TextView text(Context context, CharSequence text, float sp, boolean dark) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(textColor(dark));
        int pad = dp(context, 15);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    static TextView title(Context context, CharSequence title, boolean dark) {
        TextView view = text(context, title, 17, dark);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * One clickable row per entry (with its icon when iconIds has one), in a scroll view. A row
     * click calls listener.onSelect(position, text) and then afterSelect with the position.
     */
    static ScrollView list(Context context, String[] data, int[] iconIds, boolean dark,
                           OnSelectListener listener, SelectDone afterSelect) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = text(context, data[i], 15, dark);
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(dp(context, 10));
            }
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
                afterSelect.done(position);
            });
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        return scroll;
    }

    /** Colours the row at checkedPosition as the current choice (-1: none). */
    static void markChecked(ScrollView list, int checkedPosition, boolean dark) {
        LinearLayout rows = (LinearLayout) list.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            row.setSelected(i == checkedPosition);
            row.setTextColor(i == checkedPosition ? CHECKED_COLOR : textColor(dark));
        }
    }

    interface SelectDone {
        void done(int position);
    }
}
