package com.dravator.map.page;

/**
 * The style row of the plot detail screen: DispatchListener gives the style chosen in the popup to this$0.
 */
public class DrawDetailActivity$2 {
    public final DrawDetailActivity this$0;

    public DrawDetailActivity$2(DrawDetailActivity activity) {
        this.this$0 = activity;
    }
}
