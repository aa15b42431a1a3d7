/*
 * Reports a finished project export on ProjectListActivity by toasting the output path and hiding
 * the loading view; there is no failure branch here.
 */
package com.dravator.map.project;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.export.ExportFormDsjUtils;

public class ProjectDsjExportCallback implements ExportFormDsjUtils.ExportCallback {
    public final ProjectListActivity activity;

    public ProjectDsjExportCallback(ProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExported(String path) {
        ToastUtils.showShort("导出路径：" + path);
        activity.loadingView.setVisibility(View.GONE);
    }
}
