/*
 * Relays the data sheet's state changes to the panel's own bottomSheetCallback when one is set;
 * slide events are dropped.
 */
package com.dravator.map.panel;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class MyDataSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MyDataPanel panel;

    public MyDataSheetCallback(MyDataPanel panel) {
        this.panel = panel;
    }


    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Read on each event, so a callback set on the panel after this one is attached still
        // receives later changes.
        if (panel.bottomSheetCallback != null) {
            panel.bottomSheetCallback.onStateChanged(bottomSheet, newState);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
