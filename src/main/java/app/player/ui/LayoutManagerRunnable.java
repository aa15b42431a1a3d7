/*
 * Runnable that calls one of seven static methods of StyledPlayerControlViewLayoutManager with the
 * stored manager. The method is chosen by the integer mode fixed at construction.
 */
package app.player.ui;

import com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager;

public final class LayoutManagerRunnable implements Runnable {
    public final StyledPlayerControlViewLayoutManager layoutManager;
    public final int mode;

    public LayoutManagerRunnable(StyledPlayerControlViewLayoutManager styledPlayerControlViewLayoutManager, int mode) {
        this.mode = mode;
        // The switch has only a default branch, so the final manager field is assigned for every
        // mode.
        switch (mode) {
            default:
                this.layoutManager = styledPlayerControlViewLayoutManager;
                return;
        }
    }

    @Override
    public final void run() {
        // Modes 0 to 5 map to l, d, h, k, e and a in that order. Mode 6 and any other value,
        // including negatives, fall to b. For example, mode 3 calls k and mode 9 calls b.
        switch (mode) {
            case 0:
                StyledPlayerControlViewLayoutManager.l(this.layoutManager);
                break;
            case 1:
                StyledPlayerControlViewLayoutManager.d(this.layoutManager);
                break;
            case 2:
                StyledPlayerControlViewLayoutManager.h(this.layoutManager);
                break;
            case 3:
                StyledPlayerControlViewLayoutManager.k(this.layoutManager);
                break;
            case 4:
                StyledPlayerControlViewLayoutManager.e(this.layoutManager);
                break;
            case 5:
                StyledPlayerControlViewLayoutManager.a(this.layoutManager);
                break;
            default:
                StyledPlayerControlViewLayoutManager.b(this.layoutManager);
                break;
        }
    }
}
