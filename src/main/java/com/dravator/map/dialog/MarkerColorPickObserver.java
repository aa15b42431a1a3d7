/*
 * Applies a picked marker colour. The given view shows it and the style stores it as a colour
 * string.
 */
package com.dravator.map.dialog;

import android.view.View;

import com.dravator.map.utils.ColorUtil;
import com.dravator.map.view.ColorPickerCustomPop;

public class MarkerColorPickObserver extends ColorPickerCustomPop.ColorPickerObserver {
    public final GeometryStylePopup popup;
    public final View view;

    public MarkerColorPickObserver(GeometryStylePopup popup, View view) {
        this.popup = popup;
        this.view = view;
    }

    @Override
    public void onColorPicked(int pickedColor) {
        view.setBackgroundColor(pickedColor);
        String pickerColor = ColorUtil.toColorString(pickedColor);
        popup.style.setColor(pickerColor);
        // Called after setColor so that the redrawn style icon uses the new colour.
        popup.updateStyleIcon();
    }
}
