/*
 * Delivers a finished load to a LoadOverlayCallback. Types 0, 1 and 2 pass the overlay to
 * onOverlayLoaded as it is, even when null. The two-argument constructor sets type 3, which, like
 * any type outside 0 to 2, calls onOverlayLoaded only for a non-null overlay and otherwise calls
 * onError with the fixed message.
 */
package app.gismap.task;

import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.YGraphicsOverlay;

public final class OverlayLoadTask implements Runnable {
    // Selects which action run() performs
    public final int type;
    public final LoadOverlayCallback callback;
    public final YGraphicsOverlay overlay;

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            this.callback.onOverlayLoaded((YGraphicsOverlay) this.overlay);
            return;
        }
        if (i == 1) {
            this.callback.onOverlayLoaded((YGraphicsOverlay) this.overlay);
            return;
        }
        if (i == 2) {
            this.callback.onOverlayLoaded((YGraphicsOverlay) this.overlay);
            return;
        }
        YGraphicsOverlay yGraphicsOverlay = this.overlay;
        LoadOverlayCallback loadOverlayCallback = this.callback;
        if (yGraphicsOverlay != null) {
            loadOverlayCallback.onOverlayLoaded((YGraphicsOverlay) yGraphicsOverlay);
            return;
        }
        loadOverlayCallback.onError("加载出错");
    }

    /**
     * Both branches store the same fields, so only type decides what run() does.
     */
    public OverlayLoadTask(LoadOverlayCallback callback, YGraphicsOverlay overlay, int type) {
        this.type = type;
        if (type != 1) {
            this.callback = callback;
            this.overlay = overlay;
            return;
        }
        this.callback = callback;
        this.overlay = overlay;
    }

    public OverlayLoadTask(YGraphicsOverlay overlay, LoadOverlayCallback callback) {
        this.type = 3;
        this.overlay = overlay;
        this.callback = callback;
    }
}
