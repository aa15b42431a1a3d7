/*
 * Keeps the activity's panelExpanded flag in step with the sliding panel, which
 * TraceTabSelectedListener reads before expanding the panel on a tab tap.
 */
package com.dravator.map.trace;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TracePanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final TraceDetailActivity activity;

    public TracePanelSlideListener(TraceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Only the two settled states set the flag; any other state leaves its last value.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            activity.panelExpanded = true;
        }
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.panelExpanded = false;
        }
    }
}
