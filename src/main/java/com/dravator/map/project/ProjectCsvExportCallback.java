/*
 * Reports a project CSV export on ProjectListActivity. Success toasts the output file's path,
 * failure toasts the message, and both hide the loading view.
 */
package com.dravator.map.project;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.export.ResultCallback;

import java.io.File;

public class ProjectCsvExportCallback implements ResultCallback {
    public final ProjectListActivity activity;

    public ProjectCsvExportCallback(ProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File ddsjFile) {
        // getPath shows the path the File was built with.
        ToastUtils.showShort("导出路径：" + ddsjFile.getPath());

        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShort(message);

        activity.loadingView.setVisibility(View.GONE);
    }
}
