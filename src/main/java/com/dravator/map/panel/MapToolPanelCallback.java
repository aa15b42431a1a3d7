package com.dravator.map.panel;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Forwards the tool sheet's state changes to the panel's external callback when one is set.
 */
public class MapToolPanelCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MapToolPanel panel;

    public MapToolPanelCallback(MapToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (panel.bottomSheetCallback != null) {
            panel.bottomSheetCallback.onStateChanged(bottomSheet, newState);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
