package com.dravator.map.page;

/**
 * The new-folder input of the import list: DispatchListener adds the folder to this$0.
 */
public class ImportDirAddListener {
    public final ImportFileActivity this$0;

    public ImportDirAddListener(ImportFileActivity activity) {
        this.this$0 = activity;
    }
}
