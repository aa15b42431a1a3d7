package com.dravator.map.page;

/**
 * The delete button of the plot list: DispatchListener deletes the selected plots of this$0 once the prompt is confirmed.
 */
public class DrawDeleteConfirmListener {
    public final DrawListActivity this$0;

    public DrawDeleteConfirmListener(DrawListActivity activity) {
        this.this$0 = activity;
    }
}
