/*
 * Hides the import screen's loading view once an overlay has loaded or failed to load, so it does
 * not stay shown after either outcome; later updates to the overlay change nothing.
 */
package com.dravator.map.page;

import android.view.View;

import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.YGraphicsOverlay;

public class ImportOverlayLoadCallback implements LoadOverlayCallback {
    public final ImportFileActivity activity;

    public ImportOverlayLoadCallback(ImportFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOverlayLoaded(YGraphicsOverlay overlay) {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onOverlayUpdated(YGraphicsOverlay overlay) {

    }

    @Override
    public void onError(String e) {
        // The error text is dropped; a failure only hides the loading view, as a load does.
        activity.loadingView.setVisibility(View.GONE);
    }
}
