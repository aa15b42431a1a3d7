// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): the confirm popup: title,
// content, and cancel / confirm buttons (the framework's Cancel / OK unless texts are given). Confirm
// calls the OnConfirmListener, cancel the OnCancelListener; either closes the popup. A bind layout
// takes the place of the built-in views; its views are found by the ids tv_title, tv_content,
// tv_cancel and tv_confirm.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    public CharSequence cancelText;
    public CharSequence confirmText;
    public boolean isHideCancel;
    private CharSequence title;
    private CharSequence content;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private final int bindLayoutId;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        TextView titleView;
        TextView contentView;
        TextView cancelView;
        TextView confirmView;
        if (bindLayoutId != 0) {
            View root = LayoutInflater.from(context).inflate(bindLayoutId, (ViewGroup) getPopupContentView(), false);
            ((ViewGroup) getPopupContentView()).addView(root);
            titleView = root.findViewById(id("tv_title"));
            contentView = root.findViewById(id("tv_content"));
            cancelView = root.findViewById(id("tv_cancel"));
            confirmView = root.findViewById(id("tv_confirm"));
        } else {
            boolean dark = popupInfo.isDarkTheme;
            LinearLayout panel = BuiltInViews.panel(context, dark, 280);
            titleView = BuiltInViews.title(context, null, dark);
            contentView = BuiltInViews.text(context, null, 15, dark);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            cancelView = BuiltInViews.text(context, null, 15, dark);
            confirmView = BuiltInViews.text(context, null, 15, dark);
            confirmView.setTextColor(BuiltInViews.CHECKED_COLOR);
            buttons.addView(cancelView);
            buttons.addView(confirmView);
            // the library's own layout names its views so; the app finds them by these ids
            titleView.setId(id("tv_title"));
            contentView.setId(id("tv_content"));
            cancelView.setId(id("tv_cancel"));
            confirmView.setId(id("tv_confirm"));
            panel.addView(titleView);
            panel.addView(contentView);
            panel.addView(buttons);
            ((ViewGroup) getPopupContentView()).addView(panel);
        }
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (contentView != null) {
            contentView.setText(content);
            contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        cancelView.setText(TextUtils.isEmpty(cancelText) ? context.getString(android.R.string.cancel) : cancelText);
        confirmView.setText(TextUtils.isEmpty(confirmText) ? context.getString(android.R.string.ok) : confirmText);
        cancelView.setVisibility(isHideCancel ? GONE : VISIBLE);
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        // In this stub a confirm click always closes the popup, while XPopup closes it after
        // onConfirm only when popupInfo.autoDismiss is set (the default).
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * The id is looked up by name in the app's package when the popup is built, whereas XPopup
     * takes these ids from its own resources. If the package defines no id with that name,
     * getIdentifier gives 0: the built-in views then get no id, and a bind layout's views are not
     * found.
     */
    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }
}
