package app.popup;

import com.dravator.map.dialog.SaveDrawInfoPopup;

public final class SaveDrawInfoTextRunnable implements Runnable {
    public final int mode;
    public final SaveDrawInfoPopup popup;
    public final String text;

    @Override
    public final void run() {
        // Mode 0 sets titleView; any other mode sets infoView to the same text.
        switch (mode) {
            case 0:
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
