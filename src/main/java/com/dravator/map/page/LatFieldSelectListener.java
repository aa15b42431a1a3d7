package com.dravator.map.page;

/**
 * The latitude column picker of the TXT/CSV import: DispatchListener sets and shows the choice on this$0.
 */
public class LatFieldSelectListener {
    public final TxtImportParseActivity this$0;

    public LatFieldSelectListener(TxtImportParseActivity activity) {
        this.this$0 = activity;
    }
}
