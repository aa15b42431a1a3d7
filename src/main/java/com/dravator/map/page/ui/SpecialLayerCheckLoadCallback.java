/*
 * Hides the special layers fragment's state view when a checked layer's overlay loads or fails, so
 * it does not stay shown after either outcome; updates to the overlay do nothing.
 */
package com.dravator.map.page.ui;

import android.view.View;

import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.YGraphicsOverlay;

public class SpecialLayerCheckLoadCallback implements LoadOverlayCallback {
    public final SpecialLayersFragment fragment;

    public SpecialLayerCheckLoadCallback(SpecialLayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOverlayLoaded(YGraphicsOverlay overlay) {
        this.fragment.stateView.setVisibility(View.GONE);
    }

    @Override
    public void onOverlayUpdated(YGraphicsOverlay overlay) {
    }

    @Override
    public void onError(String msg) {
        // The message is not shown; a failed load only clears the state view, just as a successful
        // one does.
        this.fragment.stateView.setVisibility(View.GONE);
    }
}
