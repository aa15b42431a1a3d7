package com.dravator.map.page;

/**
 * The style row of the plot detail screen: DispatchListener gives the style chosen in the popup to this$0.
 */
public class DrawStyleConfirmListener {
    public final DrawDetailActivity this$0;

    public DrawStyleConfirmListener(DrawDetailActivity activity) {
        this.this$0 = activity;
    }
}
