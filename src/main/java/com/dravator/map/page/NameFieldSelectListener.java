package com.dravator.map.page;

/**
 * The label column picker of the TXT/CSV import: DispatchListener sets and shows the choice on this$0.
 */
public class NameFieldSelectListener {
    public final TxtImportParseActivity this$0;

    public NameFieldSelectListener(TxtImportParseActivity activity) {
        this.this$0 = activity;
    }
}
