/*
 * Shows a colour picker in a centred popup and reports the chosen colour only when OK is tapped.
 * Builder collects the settings, and build copies them into the popup object. show then inflates
 * the layout, configures the picker from those settings, and wires Cancel and OK to dismiss the
 * popup. Two observers are subscribed to the picker: the caller's ColorPickerObserver, whose live
 * onColor is empty, and an internal one that keeps the indicator and hex text in step while the
 * user drags.
 */
package com.dravator.map.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravator.map.R;

import java.util.Locale;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

public class ColorPickerCustomPop
{
    public Context context;

    /**
     * Replaced on each show call.
     */
    public PopupWindow popupWindow;
    public int initialColor;
    public boolean brightnessEnabled;
    public boolean alphaEnabled;
    public String okTitle;
    public String cancelTitle;
    public boolean showIndicator;
    public boolean showHexValue;

    /**
     * 色值发生改变的回调接口
     */
    public static abstract class ColorPickerObserver implements ColorObserver
    {

        /**
         * Final and empty, so subclasses cannot react to drag updates; their only result is
         * onColorPicked.
         */
        @Override
        public final void onColor(int color, boolean fromUser, boolean shouldPropagate)
        {
            //滑动过程中不回调，只在点击确定时通过onColorPicked回调
        }

        public abstract void onColorPicked(int color);
    }


    /**
     * Reached only through Builder.build; the values are copied, so later changes to the builder
     * do not affect this popup.
     */
    private ColorPickerCustomPop(Builder builder)
    {
        this.context = builder.context;
        this.initialColor = builder.initialColor;
        this.brightnessEnabled = builder.brightnessEnabled;
        this.alphaEnabled = builder.alphaEnabled;
        this.okTitle = builder.okTitle;
        this.cancelTitle = builder.cancelTitle;
        this.showIndicator = builder.showIndicator;
        this.showHexValue = builder.showHexValue;
    }

    /**
     * format RGB hex color to string with alpha
     *
     * @param color RGB hex color
     * @return String includes alpha
     */
    public final String formatArgbHex(int color)
    {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Alpha first, then red, green and blue, each as two upper-case hex digits: 0xffff00ff
        // becomes 0xFFFF00FF.
        return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", a, r, g, b);
    }


    /**
     * show color picker popup view
     *
     * @param view     anchor view 显示位置
     * @param observer color observer 色值发生改变的观察者
     */
    public void show(View view, ColorPickerObserver observer)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater nothing is shown and the observer is never called.
        if (inflater == null)
        {
            return;
        }
        //加载自定义的布局
        View v = inflater.inflate(R.layout.pop_color_pick_custom_layout, null);
        final ColorPickerView colorPickerView = (ColorPickerView) v.findViewById(R.id.colorPickerView);

        //初始化PopupWindow
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The listeners capture this local rather than the field, so each button dismisses the
        // popup it belongs to even if show runs again.
        final PopupWindow window = popupWindow;
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);

        //设置颜色选择器的属性
        colorPickerView.setInitialColor(initialColor);
        colorPickerView.setEnabledBrightness(brightnessEnabled);
        colorPickerView.setEnabledAlpha(alphaEnabled);

        //设置是否只在收到ACTION_UP事件的时候回调。false表示每次手指滑动都会进行回调
        colorPickerView.setOnlyUpdateOnTouchEventUp(false);
        //订阅颜色变化
        colorPickerView.subscribe(observer);

        //取消按钮
        TextView cancelBtn = (TextView) v.findViewById(R.id.cancel);
        cancelBtn.setText(cancelTitle);
        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes without calling the observer.
                window.dismiss();
            }
        });

        //确定按钮
        TextView okBtn = (TextView) v.findViewById(R.id.ok);
        okBtn.setText(okTitle);
        okBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                window.dismiss();
                if (observer != null)
                {
                    // Reads the picker's colour at the moment OK is tapped.
                    observer.onColorPicked(colorPickerView.getColor());
                }
            }
        });

        //颜色指示器
        final View colorIndicator = v.findViewById(R.id.colorIndicator);

        //颜色Hex值
        final TextView colorHex = (TextView) v.findViewById(R.id.colorHex);

        colorIndicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        colorHex.setVisibility(showHexValue ? View.VISIBLE : View.GONE);

        // Filled from initialColor here so the indicator and hex text show the starting colour
        // before the user touches the picker.
        if (showIndicator)
        {
            colorIndicator.setBackgroundColor(initialColor);
        }
        if (showHexValue)
        {
            colorHex.setText(formatArgbHex(initialColor));
        }

        //颜色观察者
        ColorObserver colorObserver = new ColorObserver()
        {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate)
            {

                if (showIndicator)
                {
                    colorIndicator.setBackgroundColor(color);
                }
                if (showHexValue)
                {
                    colorHex.setText(formatArgbHex(color));
                }
            }
        };
        colorPickerView.subscribe(colorObserver);

        popupWindow.setElevation(10.0f);
        //设置弹出动画
        popupWindow.setAnimationStyle(R.style.TopDefaultsViewColorPickerPopupAnimation);
        if (view == null)
        {
            view = v;
        }
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    //Builder 构造者设计模式
    public static class Builder
    {
        public Context context;
        /**
         * ARGB int with full alpha; it becomes the picker's starting colour and the first hex
         * text.
         */
        public int initialColor = 0xffff00ff;
        public boolean brightnessEnabled = true;//是否启用明度通道
        /**
         * The alpha control is off unless the caller turns it on.
         */
        public boolean alphaEnabled = false;
        public String okTitle = "OK";
        public String cancelTitle = "Cancel";
        public boolean showIndicator = true;
        public boolean showHexValue = true;

        public Builder(Context context)
        {
            this.context = context;
        }

        public ColorPickerCustomPop build()
        {
            return new ColorPickerCustomPop(this);
        }


    }
}
