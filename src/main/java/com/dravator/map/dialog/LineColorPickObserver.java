/*
 * Applies a picked colour to the style popup's line. The swatch and the tint of the line-style
 * preview show it, and the style keeps it as a colour string.
 */
package com.dravator.map.dialog;

import com.dravator.map.utils.ColorUtil;
import com.dravator.map.view.ColorPickerCustomPop;

public class LineColorPickObserver extends ColorPickerCustomPop.ColorPickerObserver {
    public final GeometryStylePopup popup;

    public LineColorPickObserver(GeometryStylePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onColorPicked(int pickedColor) {
        popup.lineColorView.setBackgroundColor(pickedColor);
        popup.lineStyleIv.setColorFilter(pickedColor);
        String pickerColor = ColorUtil.toColorString(pickedColor);
        popup.style.setColor(pickerColor);
    }
}
