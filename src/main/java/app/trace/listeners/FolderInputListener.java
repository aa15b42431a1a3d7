/*
 * Handles two dialog results for the trace list screen. onSelect takes the export format choice,
 * shows the loading view and starts an ExportTask on a new thread. onInputConfirmed takes a typed
 * name. With a record, it renames that record and its GPX file. Without one, it creates a new
 * folder record and refuses empty or already used folder names.
 */
package app.trace.listeners;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.trace.TraceListActivity;
import com.dravator.map.trace.bean.RouteRecord;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import helper.FileNameHelper;

import java.io.File;
import java.util.Objects;

public final class FolderInputListener implements SingleInputPopup.OnOkListener, OnSelectListener {
    public final RouteRecord record;
    public final TraceListActivity activity;

    public FolderInputListener(TraceListActivity activity, RouteRecord record, int flag) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onSelect(int i, String str) {
        TraceListActivity activity = this.activity;
        RouteRecord record = this.record;
        int i2 = TraceListActivity.ROOT_ID;
        Objects.requireNonNull(activity);
        // Index 0 maps to ExportTask mode 1 (KML) and index 1 to mode 0 (GPX copy), matching the
        // "kmz", "gpx" order of the options in TraceListMenuListener; any other index does
        // nothing.
        if (i == 0) {
            activity.loadingView.showLoading();
            new Thread(new ExportTask(activity, record, 1)).start();
        } else if (i == 1) {
            activity.loadingView.showLoading();
            new Thread(new ExportTask(activity, record, 0)).start();
        }
    }

    @Override
    public void onInputConfirmed(BasePopupView basePopupView, String str) {
        TraceListActivity activity = this.activity;
        RouteRecord record = this.record;
        int i = TraceListActivity.ROOT_ID;
        Objects.requireNonNull(activity);
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort("文件夹名字不能为空");
        } else if (record != null) {
            record.setName(str);
            File file = new File(record.getRouteGpxPath());
            // The file is renamed only if it exists on disk; the record keeps the new name and is
            // saved either way.
            if (file.exists()) {
                String newName = FileNameHelper.concat(str, ".gpx");
                boolean renamed = FileUtils.rename(file, newName);
                // The stored path switches to the new name only if the rename succeeded and that file
                // now exists; otherwise the old path is kept.
                File file3 = new File(file.getParent() + File.separator + str + ".gpx");
                if (renamed && file3.exists()) {
                    record.setRouteGpxPath(file3.getPath());
                }
            }
            TrackDao.getInstance().insert(record);
            activity.adapter.notifyDataSetChanged();
            basePopupView.dismiss();
        } else if (TrackDao.getInstance().hasDirNamed(str)) {
            ToastUtils.showShort("文件夹已经存在");
        } else {
            RouteRecord routeRecord = new RouteRecord();
            routeRecord.setName(str);
            routeRecord.setDir(true);
            routeRecord.setCreateTime(System.currentTimeMillis());
            long insert = TrackDao.getInstance().insert(routeRecord);
            // If insert returns zero or less, the popup stays open and the list is left unchanged.
            if (insert > 0) {
                routeRecord.setId(insert);
                activity.adapter.addData(routeRecord);
                basePopupView.dismiss();
            }
        }
    }
}
