/*
 * Runnable that acts on a PlayerControlView according to the mode given at construction.
 */
package app.player.ui;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class ControlViewRunnable implements Runnable {
    public final int mode;
    public final PlayerControlView playerControlView;

    public ControlViewRunnable(PlayerControlView playerControlView, int mode) {
        this.mode = mode;
        this.playerControlView = playerControlView;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Mode 0 passes the view to the static method a.
            case 0:
                PlayerControlView.a(this.playerControlView);
                break;
            // Any mode other than 0, including negatives, hides the control view.
            default:
                this.playerControlView.hide();
                break;
        }
    }
}
