/*
 * Ties the record panel's bottom sheet to the map: while it is expanded, the panel shows fresh
 * coordinates and listens for viewpoint changes. Collapsing or hiding stops the listening and
 * normally clears the selection overlay. Each state change is then passed on to the panel's own
 * sheet callback.
 */
package com.dravator.map.panel;

import android.view.View;

import androidx.annotation.NonNull;

import com.dravator.map.gismap.ArcgisMapManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class MapRecordSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MapRecordPanel panel;

    public MapRecordSheetCallback(MapRecordPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            if (panel.mapView != null) {
                panel.refreshCoordinates();
                // Removing before adding keeps the panel registered only once when the sheet
                // reports expanded again.
                panel.mapView.removeViewpointChangedListener(panel);
                panel.mapView.addViewpointChangedListener(panel);
            }
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            if (panel.mapView != null) {
                panel.mapView.removeViewpointChangedListener(panel);
            }

            // A false flag skips just one clear: it is set back to true, so the next collapse or
            // hide clears again.
            if (panel.clearOverlayOnHide) {
                ArcgisMapManager.getInstance().selectOverlay.clearAll();
            } else {
                panel.clearOverlayOnHide = true;
            }
        }

        // Forwarded after the panel's own handling, for every new state.
        if (panel.bottomSheetCallback != null) {
            panel.bottomSheetCallback.onStateChanged(bottomSheet, newState);
        }
    }

    @Override
    public void onSlide(@NonNull View view, float slideOffset) {

    }
}
