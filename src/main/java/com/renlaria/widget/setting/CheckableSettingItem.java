package com.renlaria.widget.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.map.R;

/**
 * A settings row with an on/off state. A tap flips the state and then tells the listener; the
 * state is read from {@link #checked}. Subclasses supply the view that shows it.
 */
public abstract class CheckableSettingItem extends LinearLayout implements View.OnClickListener {

    /**
     * The checked state.
     */
    public boolean checked;
    public ImageView iconView;
    public TextView titleView;
    public OnCheckableItemClickListener onItemClickListener;

    public CheckableSettingItem(Context context) {
        this(context, null);
    }

    public CheckableSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, dp(10), padding, dp(10));

        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(22), dp(22));
        iconParams.rightMargin = dp(12);
        addView(iconView, iconParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        View stateView = createStateView(context);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int icon = 0;
        boolean checked = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem, defStyleAttr, 0);
            titleView.setText(a.getString(R.styleable.SettingItem_setting_title));
            icon = a.getResourceId(R.styleable.SettingItem_setting_icon, 0);
            checked = a.getBoolean(R.styleable.SettingItem_setting_checked, false);
            a.recycle();
        }
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(GONE);
        }
        setChecked(checked);
        setClickable(true);
        super.setOnClickListener(this);
    }

    /**
     * The view that shows the state, placed at the end of the row. It must not take clicks itself.
     */
    public abstract View createStateView(Context context);

    /**
     * Shows the state in the view from {@link #createStateView}.
     */
    public abstract void showChecked(boolean checked);

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state without telling the listener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        showChecked(checked);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnItemClickListener(OnCheckableItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this);
        }
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
