/*
 * Keeps the form panel's expand arrow in step with its bottom sheet: collapsing turns it to 180
 * degrees and closes the keyboard, while any other state turns it back to 0.
 */
package com.dravator.map.panel;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DynamicFormSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final DynamicFormPanel panel;
    public DynamicFormSheetCallback(DynamicFormPanel outer) { this.panel = outer; }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {}

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // The keyboard is closed through the top activity, since this callback holds no
            // activity of its own.
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
            panel.binding.panelExpandIv.setRotation(180);
        } else {
            // Every other state, dragging and settling included, resets the rotation.
            panel.binding.panelExpandIv.setRotation(0);
        }
    }
}
