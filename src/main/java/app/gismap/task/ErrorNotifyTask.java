/*
 * Reports a load failure to a LoadOverlayCallback. run() calls onError with the same fixed message
 * whatever type holds, and values outside 0 to 2 reach the call after the switch. Only the
 * creating path differs: OverlayFileLoadTask passes 0 for read and archive failures and 1 for XML
 * parse failures.
 */
package app.gismap.task;

import com.dravator.map.gismap.callback.LoadOverlayCallback;

public final class ErrorNotifyTask implements Runnable {
    // Selects which action run() performs
    public final int type;
    public final LoadOverlayCallback callback;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                this.callback.onError("加载出错");
                return;
            }
            case 1: {
                this.callback.onError("加载出错");
                return;
            }
            case 2: {
                this.callback.onError("加载出错");
                return;
            }
        }
        this.callback.onError("加载出错");
    }

    public ErrorNotifyTask(LoadOverlayCallback callback, int type) {
        this.type = type;
        if (type != 1) {
            if (type != 2) {
                this.callback = callback;
                return;
            }
            this.callback = callback;
            return;
        }
        this.callback = callback;
    }
}
