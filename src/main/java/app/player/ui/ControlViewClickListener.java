/*
 * Click listener that passes its StyledPlayerControlView and the clicked view to that class's
 * static method a.
 */
package app.player.ui;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class ControlViewClickListener implements View.OnClickListener {
    public final StyledPlayerControlView controlView;
    public final int mode;

    public ControlViewClickListener(StyledPlayerControlView controlView, int mode) {
        this.mode = mode;
        this.controlView = controlView;
    }

    @Override
    public final void onClick(View view) {
        // Only a default branch exists, so every mode value takes the same path.
        switch (mode) {
            default:
                StyledPlayerControlView.a(this.controlView, view);
                break;
        }
    }
}
