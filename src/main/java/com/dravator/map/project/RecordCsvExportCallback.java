/*
 * Reports the outcome of exporting records from the record list. On success a toast shows the
 * written file's path; on failure it shows the given message. Both paths hide the activity's
 * loading view.
 */
package com.dravator.map.project;

import static android.view.View.GONE;

import text.TextBuilder;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.export.ResultCallback;

import java.io.File;

public class RecordCsvExportCallback implements ResultCallback {
    public final RecordListActivity activity;

    public RecordCsvExportCallback(RecordListActivity recordListActivity) {
        this.activity = recordListActivity;
    }

    @Override // com.dravator.map.export.ResultCallback
    public void onSuccess(File file) {
        ToastUtils.showShort(TextBuilder.of("导出路径：").append(file.getPath()).toString());
        this.activity.loadingView.setVisibility(GONE);
    }

    @Override // com.dravator.map.export.ResultCallback
    public void onFail(String str) {
        ToastUtils.showShort(str);
        this.activity.loadingView.setVisibility(GONE);
    }
}
