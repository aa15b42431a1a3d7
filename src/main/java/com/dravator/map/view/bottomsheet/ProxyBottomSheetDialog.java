package com.dravator.map.view.bottomsheet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet dialog of the layer panel. Its content holds a {@link BottomSheetViewPager},
 * which keeps the sheet's drag bound to the page shown.
 */
public class ProxyBottomSheetDialog extends BottomSheetDialog {

    public ProxyBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
}
