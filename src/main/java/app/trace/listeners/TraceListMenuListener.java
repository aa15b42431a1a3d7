/*
 * Runs the bottom-menu actions for a track or folder on the trace list screen, and also carries
 * out deletion as a confirm listener. onItemClick picks a branch by the clicked item's id,
 * compared ignoring case. Delete asks for confirmation through a new instance of this class that
 * holds the same record and adapter index. That instance's onConfirm removes the record from the
 * TrackDao box and from the adapter.
 */
package app.trace.listeners;

import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.ProjectFormSelectPopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.trace.TraceListActivity;
import com.dravator.map.trace.RemoteDirListCallback;
import com.dravator.map.trace.api.GetTraceDirsApi;
import com.dravator.map.trace.bean.RouteRecord;
import com.hjq.http.request.GetRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.callback.TaskRunnable;
import app.dispatch.CallbackRouter;
import app.dispatch2.ActionDispatcher2;

import java.util.List;
import java.util.Objects;

public final class TraceListMenuListener implements BottomMenuPopup.OnClickItemListener, OnConfirmListener {
    public final int index;
    public final TraceListActivity activity;
    public final RouteRecord record;

    public TraceListMenuListener(TraceListActivity activity, RouteRecord record, int index, int flag) {
        this.activity = activity;
        this.record = record;
        this.index = index;
    }

    @Override
    public void onItemClick(BottomMenuPopup popup, int position, View view) {
        TraceListActivity activity = this.activity;
        RouteRecord record = this.record;
        int i = this.index;
        int i2 = TraceListActivity.ROOT_ID;
        Objects.requireNonNull(activity);
        BottomMenuItem item = (BottomMenuItem) popup.menuAdapter.getItem(position);
        if (item.id.equalsIgnoreCase("delete")) {
            // The confirming instance keeps index, the record's row in activity.adapter, and
            // onConfirm uses it to remove that row.
            new XPopup.Builder(activity).asConfirm("提醒", "确定要删除吗？", new TraceListMenuListener(activity, record, i, 1)).show();
        } else if (item.id.equalsIgnoreCase("edit")) {
            activity.showFolderPopup(record);
        } else if (item.id.equalsIgnoreCase("move")) {
            final List<RouteRecord> listDirs = TrackDao.getInstance().listDirs();
            // More than one folder is required because the current folder is taken out of the
            // choices below; with one folder or none, a toast says there is no target folder.
            if (listDirs.size() > 1) {
                for (int i3 = 0; i3 < listDirs.size(); i3++) {
                    RouteRecord currentFolder = activity.currentFolder;
                    // Only the first match is removed before the loop stops, so no element is
                    // skipped after the list shifts.
                    if (currentFolder != null && currentFolder.getId() == listDirs.get(i3).getId()) {
                        listDirs.remove(i3);
                        break;
                    }
                }
                String[] names = new String[listDirs.size()];
                int selectedIndex = 0;
                for (int i5 = 0; i5 < listDirs.size(); i5++) {
                    names[i5] = listDirs.get(i5).getName();
                    RouteRecord currentFolder = activity.currentFolder;
                    if (currentFolder != null && currentFolder.getId() == listDirs.get(i5).getId()) {
                        selectedIndex = i5;
                    }
                }
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.popupInfo.isDestroyOnDismiss = true;
                // The list is capped at 400 dp, converted to pixels for the device; at a density
                // of 3.0 that gives 1200 px.
                int maxHeight = SizeUtils.dp2px(400.0f);
                builder.popupInfo.maxHeight = maxHeight;
                // ActionDispatcher2 receives the trimmed listDirs, so a chosen position refers to
                // the same folder that names shows at that position.
                BottomListPopupView listPopup = builder.asBottomList("选择文件夹", names, new ActionDispatcher2(activity, listDirs, record));
                listPopup.setCheckedPosition(selectedIndex);
                listPopup.show();
            } else {
                ToastUtils.showShort("没有可移动的目标文件夹");
            }
        } else if (item.id.equalsIgnoreCase("upload")) {
            // Upload first fetches the remote folder list, and RemoteDirListCallback receives the
            // record to carry on from there.
            new GetRequest(activity).api(new GetTraceDirsApi()).request(new RemoteDirListCallback(activity, null, record));
        } else if (item.id.equalsIgnoreCase("export")) {
            // Offers kmz, then gpx; FolderInputListener.onSelect maps those two positions to the
            // export modes.
            PopupUtils.showSelectPopup(activity, "导出格式", new String[]{"kmz", "gpx"}, new FolderInputListener(activity, record, 1));
        } else if (item.id.equalsIgnoreCase("location")) {
            // Only a selected record is shown on the map; for an unselected record the method
            // returns before popup.dismiss, which leaves the menu open.
            if (!record.isSelect()) {
                return;
            }
            // The task runs 500 ms later, after this activity has finished at the end of this
            // branch. the map return flag (isSyncing) is set before finishing.
            ThreadUtils.getMainHandler().postDelayed(new TaskRunnable(record), 500);
            DsjApp.instance.getSharedViewModel().isSyncing.setValue(Boolean.TRUE);
            activity.finish();
        } else if (item.id.equalsIgnoreCase("import_project")) {
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.popupInfo.isDestroyOnDismiss = true;
            ProjectFormSelectPopup projectFormSelectPopup = new ProjectFormSelectPopup(activity);
            // The project form popup is limited to polyline shapes, and CallbackRouter, set as the
            // ok listener, receives the record.
            projectFormSelectPopup.shapeType = "polyline";
            projectFormSelectPopup.okListener = new CallbackRouter(record);
            projectFormSelectPopup.popupInfo = builder.popupInfo;
            projectFormSelectPopup.show();
        }
        popup.dismiss();
    }

    @Override
    public void onConfirm() {
        TraceListActivity activity = this.activity;
        RouteRecord record = this.record;
        int i = this.index;
        int i2 = TraceListActivity.ROOT_ID;
        Objects.requireNonNull(activity);
        TrackDao instance = TrackDao.getInstance();
        Objects.requireNonNull(instance);
        // For a folder, its child records are removed from the box before the folder itself, but
        // only the folder's row is removed from the adapter.
        if (record.isDir()) {
            instance.routeRecordBox.remove(instance.listByParentId(record.getId()));
        }
        instance.routeRecordBox.remove(record);
        activity.adapter.remove(i);
    }
}
