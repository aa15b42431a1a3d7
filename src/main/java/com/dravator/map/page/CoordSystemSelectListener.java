package com.dravator.map.page;

/**
 * The coordinate system picker of the TXT/CSV import: DispatchListener sets and shows the choice on this$0.
 */
public class CoordSystemSelectListener {
    public final TxtImportParseActivity this$0;

    public CoordSystemSelectListener(TxtImportParseActivity activity) {
        this.this$0 = activity;
    }
}
