/*
 * Applies a colour chosen in the colour picker to the style popup's fill. The swatch shows the
 * colour and the style stores it as a colour string.
 */
package com.dravator.map.dialog;

import com.dravator.map.utils.ColorUtil;
import com.dravator.map.view.ColorPickerCustomPop;

public class FillColorPickObserver extends ColorPickerCustomPop.ColorPickerObserver {
    public final GeometryStylePopup popup;

    public FillColorPickObserver(GeometryStylePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onColorPicked(int pickedColor) {
        // 处理颜色应用逻辑
        popup.fillColorView.setBackgroundColor(pickedColor);
        String pickerColor = ColorUtil.toColorString(pickedColor);
        popup.style.setFillColor(pickerColor);
    }
}
