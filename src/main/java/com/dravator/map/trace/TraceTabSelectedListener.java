/*
 * Expands the trace detail's sliding panel when a tab is selected and the activity reports the
 * panel as not expanded; unselecting or reselecting a tab leaves the panel as it is.
 */
package com.dravator.map.trace;

import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TraceTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final TraceDetailActivity activity;

    public TraceTabSelectedListener(TraceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The expanded state is read from the activity's flag, not queried from the panel.
        if (!activity.panelExpanded) {
            activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
