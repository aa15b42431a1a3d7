/*
 * Lets a listener receive a bottom sheet view together with its new state value.
 */
package com.dravator.map.panel;

import android.view.View;

public interface BottomSheetCallback {

    void onStateChanged(View bottomSheet, int newState);

}
