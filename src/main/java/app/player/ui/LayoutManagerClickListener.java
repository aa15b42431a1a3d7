/*
 * Click listener that passes its layout manager and the clicked view to the static method j of
 * StyledPlayerControlViewLayoutManager.
 */
package app.player.ui;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager;

public final class LayoutManagerClickListener implements View.OnClickListener {
    public final StyledPlayerControlViewLayoutManager layoutManager;
    public final int mode;

    public LayoutManagerClickListener(StyledPlayerControlViewLayoutManager styledPlayerControlViewLayoutManager, int mode) {
        this.mode = mode;
        this.layoutManager = styledPlayerControlViewLayoutManager;
    }

    @Override
    public final void onClick(View view) {
        // Every mode value reaches the default branch, so mode never changes what a click does.
        switch (mode) {
            default:
                StyledPlayerControlViewLayoutManager.j(this.layoutManager, view);
                break;
        }
    }
}
