/*
 * Writes the given text into one text view of a SaveDrawInfoPopup, with mode choosing the view, so
 * the change can run later as a Runnable.
 */
package app.popup;

import com.dravator.map.dialog.SaveDrawInfoPopup;

public final class SaveDrawInfoTextRunnable implements Runnable {
    public final int mode;
    public final SaveDrawInfoPopup popup;
    public final String text;

    @Override
    public final void run() {
        // Mode 1 sets titleView (the callers' title); any other mode sets contentView.
        switch (mode) {
            case 1:
                popup.titleView.setText(text);
                return;
            default:
                popup.contentView.setText(text);
                return;
        }
    }

    public SaveDrawInfoTextRunnable(SaveDrawInfoPopup popup, String text, int mode) {
        this.mode = mode;
        this.popup = popup;
        this.text = text;
    }
}
