// Stand-in for com.hjq.bar.TitleBar (TitleBar library, JitPack only): a bar with a left view, a centred title
// and a right view; XML attributes in stubs/res/values/attrs_titlebar.xml.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.map.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        leftView = newTextView(context, Gravity.START | Gravity.CENTER_VERTICAL, padding);
        titleView = newTextView(context, Gravity.CENTER, dp(60));
        rightView = newTextView(context, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(array.getText(R.styleable.TitleBar_title));
        leftView.setText(array.getText(R.styleable.TitleBar_leftTitle));
        rightView.setText(array.getText(R.styleable.TitleBar_rightTitle));
        titleView.setTextColor(array.getColor(R.styleable.TitleBar_titleColor, Color.BLACK));
        leftView.setTextColor(array.getColor(R.styleable.TitleBar_leftTitleColor, Color.DKGRAY));
        rightView.setTextColor(array.getColor(R.styleable.TitleBar_rightTitleColor, Color.DKGRAY));
        if (array.hasValue(R.styleable.TitleBar_leftIcon)) {
            setLeftIcon(array.getDrawable(R.styleable.TitleBar_leftIcon));
        } else {
            setLeftIcon(ContextCompat.getDrawable(context, R.drawable.bar_arrows_left_black));
        }
        if (array.hasValue(R.styleable.TitleBar_rightIcon)) {
            setRightIcon(array.getDrawable(R.styleable.TitleBar_rightIcon));
        }
        array.recycle();

        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    private TextView newTextView(Context context, int gravity, int horizontalPadding) {
        TextView view = new TextView(context);
        view.setGravity(gravity);
        view.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setCompoundDrawablePadding(dp(4));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the bar takes the usual 48dp of a title bar.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == leftView) {
            listener.onLeftClick(this);
        } else if (view == titleView) {
            listener.onTitleClick(this);
        } else if (view == rightView) {
            listener.onRightClick(this);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public CharSequence getRightTitle() {
        return rightView.getText();
    }

    /**
     * This setter is private here, while the library's TitleBar lets callers set the left icon.
     */
    private void setLeftIcon(Drawable drawable) {
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(ContextCompat.getDrawable(getContext(), id));
    }

    /** A null drawable takes the icon away. */
    public TitleBar setRightIcon(Drawable drawable) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }
}
