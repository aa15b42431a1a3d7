package com.dravator.map.page;

/**
 * The charset picker of the TXT/CSV import: DispatchListener sets the charset on this$0 and reads the file again.
 */
public class CharsetSelectListener {
    public final TxtImportParseActivity this$0;

    public CharsetSelectListener(TxtImportParseActivity activity) {
        this.this$0 = activity;
    }
}
