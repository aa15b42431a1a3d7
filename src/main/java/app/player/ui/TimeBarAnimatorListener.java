/*
 * Animation update listener that forwards each ValueAnimator frame, with the stored target, to a
 * static method chosen by mode. Modes 0 to 3 treat the target as a
 * StyledPlayerControlViewLayoutManager and call i, m, g or c. Any other mode treats it as a
 * DefaultTimeBar and calls its b.
 */
package app.player.ui;

import android.animation.ValueAnimator;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager;

public final class TimeBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    /**
     * Typed as Object because it holds either kind of target, so its class must match the mode.
     */
    public final Object target;

    public TimeBarAnimatorListener(DefaultTimeBar defaultTimeBar) {
        // Mode 4 sends every update to the DefaultTimeBar branch.
        mode = 4;
        this.target = defaultTimeBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                StyledPlayerControlViewLayoutManager.i((StyledPlayerControlViewLayoutManager) this.target, valueAnimator);
                return;
            case 1:
                StyledPlayerControlViewLayoutManager.m((StyledPlayerControlViewLayoutManager) this.target, valueAnimator);
                return;
            case 2:
                StyledPlayerControlViewLayoutManager.g((StyledPlayerControlViewLayoutManager) this.target, valueAnimator);
                return;
            case 3:
                StyledPlayerControlViewLayoutManager.c((StyledPlayerControlViewLayoutManager) this.target, valueAnimator);
                return;
            default:
                DefaultTimeBar.b((DefaultTimeBar) this.target, valueAnimator);
                return;
        }
    }

    /**
     * Callers pass 0 to 3 here. Any other value routes the layout manager to the DefaultTimeBar
     * branch, whose cast throws ClassCastException.
     */
    public TimeBarAnimatorListener(StyledPlayerControlViewLayoutManager styledPlayerControlViewLayoutManager, int mode) {
        this.mode = mode;
        this.target = styledPlayerControlViewLayoutManager;
    }
}
