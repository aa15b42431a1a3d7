/*
 * Receives a YGraphicsOverlay once loaded and again when updated, or an error message instead.
 */
package com.dravator.map.gismap.callback;

import com.dravator.map.gismap.layer.YGraphicsOverlay;

public interface LoadOverlayCallback {

    public void onOverlayLoaded(YGraphicsOverlay overlay);

    public void onOverlayUpdated(YGraphicsOverlay overlay);

    public void onError(String error);
}
