package com.dravator.map.page;

/**
 * The new-folder input of the import list: DispatchListener adds the folder to this$0.
 */
public class ImportFileActivity$1 {
    public final ImportFileActivity this$0;

    public ImportFileActivity$1(ImportFileActivity activity) {
        this.this$0 = activity;
    }
}
