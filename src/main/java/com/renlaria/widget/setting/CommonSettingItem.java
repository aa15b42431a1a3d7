/*
 * Builds a horizontal settings row in code from four children added in a fixed order: an icon, a
 * title that takes the free width, a grey value and a grey arrow. The XML attributes are read once
 * in the three-argument constructor and set the two texts and the icon, and the icon is hidden
 * when none is given. The row listens to its own clicks and passes each tap on to the single
 * OnCommonItemClickListener set through setOnItemClickListener.
 */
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
 * A settings row: optional icon, title, a value on the right and an arrow. The XML attributes
 * setting_icon, setting_title and setting_right_text fill it.
 */
public class CommonSettingItem extends LinearLayout implements View.OnClickListener {

    public ImageView iconView;
    public TextView titleView;
    public TextView rightTextView;
    public OnCommonItemClickListener onItemClickListener;

    public CommonSettingItem(Context context) {
        this(context, null);
    }

    public CommonSettingItem(Context context, AttributeSet attrs) {
        // Each shorter constructor passes a null attrs or a zero defStyleAttr down, so all set-up
        // happens in the three-argument one.
        this(context, attrs, 0);
    }

    public CommonSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // All sizes go through dp so they scale with screen density; for example, 16 at a density
        // of 2.75 gives 44 pixels.
        int padding = dp(16);
        setPadding(padding, dp(14), padding, dp(14));

        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(22), dp(22));
        iconParams.rightMargin = dp(12);
        addView(iconView, iconParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A zero width with weight 1 gives the title all the leftover space, which pushes the
        // value and the arrow to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.parseColor("#999999"));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView arrowView = new TextView(context);
        arrowView.setText("\u203a");
        arrowView.setTextColor(Color.parseColor("#999999"));
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(8);
        addView(arrowView, arrowParams);

        int icon = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem, defStyleAttr, 0);
            // getString gives null for an absent attribute, and the TextView then shows empty
            // text.
            titleView.setText(a.getString(R.styleable.SettingItem_setting_title));
            rightTextView.setText(a.getString(R.styleable.SettingItem_setting_right_text));
            icon = a.getResourceId(R.styleable.SettingItem_setting_icon, 0);
            // recycle hands the TypedArray back for reuse, so it must come after the last read
            // from it.
            a.recycle();
        }
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            // With no icon resource, GONE takes the view and its 12dp margin out of layout, so the
            // title starts right at the left padding.
            iconView.setVisibility(GONE);
        }
        setClickable(true);
        // The row is its own click listener. Calling setOnClickListener on it later replaces this,
        // and onItemClickListener is then no longer called.
        super.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public CharSequence getRightText() {
        return rightTextView.getText();
    }

    public void setOnItemClickListener(OnCommonItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this);
        }
    }

    /**
     * The cast truncates the result; for example, 22 at a density of 2.75 is 60.5 and becomes 60
     * pixels.
     */
    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
