package app.popup;

import com.dravator.map.dialog.MoveLocationPopup;

/**
 * Sets popup text when run. Mode 0 writes infoText and any other mode writes detailText. The
 * binding must still exist at that time.
 */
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
        MoveLocationPopup moveLocationPopup;
        switch (this.mode) {
            case 0:
                moveLocationPopup = this.popup;
                String str = this.text;
                moveLocationPopup.binding.infoText.setText(str);
                return;
            default:
                moveLocationPopup = this.popup;
                String str2 = this.text;
                moveLocationPopup.binding.detailText.setText(str2);
                return;
        }
    }
}
