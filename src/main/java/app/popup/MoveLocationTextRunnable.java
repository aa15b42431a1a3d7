/*
 * Sets text on a move-location popup's binding as a Runnable, so the update can be handed to
 * anything that runs Runnables later. Mode 0 writes the info text view, and any other mode writes
 * the detail text view.
 */
package app.popup;

import com.dravator.map.dialog.MoveLocationPopup;

public final class MoveLocationTextRunnable implements Runnable {
    public final int mode;
    public final MoveLocationPopup popup;
    public final String text;

    public MoveLocationTextRunnable(MoveLocationPopup moveLocationPopup, String str, int i) {
        this.mode = i;
        this.popup = moveLocationPopup;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.popup.binding.infoText.setText(this.text);
                return;
            default:
                this.popup.binding.detailText.setText(this.text);
                return;
        }
    }
}
