/*
 * Writes one track record, or every child record of a folder record, to external storage in the
 * chosen format, then hands completion to the UI thread. FolderInputListener builds this task from
 * the activity, the record and a mode, and runs it on a new thread. The KML branch goes through
 * KmlUtils, and the GPX branch copies files with FileUtils. Children are found with
 * TrackDao.listByParentId using the folder's id, so a folder with no children only triggers the
 * completion task.
 */
package app.trace.listeners;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.export.KmlUtils;
import com.dravator.map.trace.TraceListActivity;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.utils.FilePathUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Runs on its own thread. Mode 0 copies GPX files; any other mode exports KML. In both cases
 * ExportDoneTask is handed to ThreadUtils.runOnUiThread after every record has been processed.
 */
public final class ExportTask implements Runnable {
    public final TraceListActivity activity;
    public final RouteRecord record;
    public final int mode;

    public ExportTask(TraceListActivity activity, RouteRecord record, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.record = record;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TraceListActivity activity = this.activity;
                RouteRecord record = this.record;
                int i = TraceListActivity.ROOT_ID;
                Objects.requireNonNull(activity);
                // For a folder record only its children are copied, and the folder's own GPX path
                // is never read.
                if (record.isDir()) {
                    for (RouteRecord routeRecord : TrackDao.getInstance().listByParentId(record.getId())) {
                        String path = routeRecord.getRouteGpxPath();
                        File file = new File(path);
                        // The target is <PathUtils.getExternalStoragePath()>/dsj/gpx/<source name>, passed through
                        // getUniqueFile first. For example, "a.gpx" becomes ".../dsj/gpx/a.gpx".
                        FileUtils.copy(file, FilePathUtils.getUniqueFile(new File(PathUtils.getExternalStoragePath() + File.separator + "dsj" + File.separator + "gpx", file.getName())));
                    }
                } else {
                    String path = record.getRouteGpxPath();
                    File file2 = new File(path);
                    FileUtils.copy(file2, FilePathUtils.getUniqueFile(new File(PathUtils.getExternalStoragePath() + File.separator + "dsj" + File.separator + "gpx", file2.getName())));
                }
                // The completion goes through ThreadUtils.runOnUiThread because ExportDoneTask
                // changes the loading view's visibility, and views are changed on the main thread.
                ThreadUtils.runOnUiThread(new ExportDoneTask(activity, 1));
                return;
            default:
                TraceListActivity activity2 = this.activity;
                RouteRecord record2 = this.record;
                int i2 = TraceListActivity.ROOT_ID;
                Objects.requireNonNull(activity2);
                if (record2.isDir()) {
                    for (RouteRecord routeRecord2 : TrackDao.getInstance().listByParentId(record2.getId())) {
                        // Each child is exported in its own try block, so an IOException or
                        // XmlPullParserException on one child is printed and the loop moves on to
                        // the next.
                        try {
                            KmlUtils.getInstance().exportRouteToKml(routeRecord2);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        KmlUtils.getInstance().exportRouteToKml(record2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                }
                // This line is reached even when the export threw, because both exception types
                // are caught above.
                ThreadUtils.runOnUiThread(new ExportDoneTask(activity2, 0));
                return;
        }
    }
}
