package com.dravator.map.page;

/**
 * The longitude column picker of the TXT/CSV import: DispatchListener sets and shows the choice on this$0.
 */
public class LngFieldSelectListener {
    public final TxtImportParseActivity this$0;

    public LngFieldSelectListener(TxtImportParseActivity activity) {
        this.this$0 = activity;
    }
}
