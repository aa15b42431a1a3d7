/*
 * Receives the path of a finished export from the record list screen, shows it in a short toast
 * and hides the activity's loading view; this callback has no failure method.
 */
package com.dravator.map.project;

import static android.view.View.GONE;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.export.ExportFormDsjUtils;

public class RecordDsjExportCallback implements ExportFormDsjUtils.ExportCallback {
    public final RecordListActivity activity;

    public RecordDsjExportCallback(RecordListActivity recordListActivity) {
        this.activity = recordListActivity;
    }

    @Override // com.dravator.map.export.ExportFormDsjUtils.ExportCallback
    public void onExported(String str) {
        ToastUtils.showShort("导出路径：" + str);
        this.activity.loadingView.setVisibility(GONE);
    }
}
