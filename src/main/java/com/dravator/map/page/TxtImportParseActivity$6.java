package com.dravator.map.page;

/**
 * The label column picker of the TXT/CSV import: DispatchListener sets and shows the choice on this$0.
 */
public class TxtImportParseActivity$6 {
    public final TxtImportParseActivity this$0;

    public TxtImportParseActivity$6(TxtImportParseActivity activity) {
        this.this$0 = activity;
    }
}
