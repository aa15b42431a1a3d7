/*
 * Loads popup.dictLabels into popup.menuAdapter with setList. Mode 0 and every other mode run the
 * same call, so mode does not change the result.
 */
package app.popup;

import com.dravator.map.dialog.DocumentFilterPopup;

public final class DocumentFilterRunnable implements Runnable {
    public final int mode;
    public final DocumentFilterPopup popup;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                popup.menuAdapter.setList(popup.dictLabels);
                return;
            default:
                popup.menuAdapter.setList(popup.dictLabels);
                return;
        }
    }

    public DocumentFilterRunnable(DocumentFilterPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }
}
