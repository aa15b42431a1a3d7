/*
 * Receives the download of a remote trace file and turns it into a local route. When the file
 * completes, its path is stored on the record, the record is inserted through TrackDao, and the
 * route is drawn by ArcgisMapManager. Errors toast their message, and completion, error and end
 * each hide the activity's loading view. Byte counts and the two-argument completion are forwarded
 * to DownloadListenerHelper.
 */
package com.dravator.map.trace;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.trace.bean.RouteRecord;
import com.hjq.http.listener.OnDownloadListener;

import java.io.File;

import download.DownloadListenerHelper;

public class RemoteTraceDownloadListener implements OnDownloadListener {
    public final TraceRemoteListActivity activity;
    public final RouteRecord record;

    public RemoteTraceDownloadListener(TraceRemoteListActivity activity, RouteRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onComplete(File file) {
        // The path is set before the insert so the saved row carries the file path.
        record.setRouteGpxPath(file.getPath());
        long id = TrackDao.getInstance().insert(record);
        // The id returned by the insert is written back before the route is loaded.
        record.setId(id);
        ArcgisMapManager.getInstance().loadRoute(record);
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showShort("下载完成");
    }

    @Override
    public void onProgress(File file, int progress) {

    }

    @Override
    public void onStart(File file) {
    }

    @Override
    public void onError(File file, Exception e) {
        ToastUtils.showShort(e.getMessage());
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onByte(File file, long current, long total) {
        DownloadListenerHelper.notifyDownloadProgress(this,file,current,total);
    }

    @Override
    public void onComplete(File file, boolean isComplete) {
        DownloadListenerHelper.notifyDownloadSuccess(this,file,isComplete);
    }

    @Override
    public void onEnd(File file) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
