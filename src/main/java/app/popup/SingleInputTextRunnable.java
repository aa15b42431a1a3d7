/*
 * Writes the given text into one view of a SingleInputPopup, with mode choosing the view, so the
 * change can run later as a Runnable.
 */
package app.popup;

import com.dravator.map.dialog.SingleInputPopup;

public final class SingleInputTextRunnable implements Runnable {
    public final int mode;
    public final SingleInputPopup popup;
    public final String text;

    @Override
    public final void run() {
        // Mode 0 sets the input's hint, mode 1 its content, and any other value the title; e.g.
        // mode 2 sets titleView.
        switch (mode) {
            case 0:
                popup.editInput.setHint(text);
                return;
            case 1:
                popup.editInput.setText(text);
                return;
            default:
                popup.titleView.setText(text);
                return;
        }
    }

    public SingleInputTextRunnable(SingleInputPopup popup, String text, int mode) {
        this.mode = mode;
        this.popup = popup;
        this.text = text;
    }
}
