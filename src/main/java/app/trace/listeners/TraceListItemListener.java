/*
 * Handles taps on the trace list. A row tap on a folder opens it in place: its children are listed
 * from TrackDao and the title-bar, remote and guide buttons are hidden. A row tap on a trace opens
 * its detail screen. The eye button toggles whether a trace is shown on the main map and saves the
 * flag. The action button builds a bottom menu whose entries depend on whether the record is a
 * folder or the default folder, and passes menu choices to TraceListMenuListener.
 */
package app.trace.listeners;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityTraceListBinding;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.trace.TraceDetailActivity;
import com.dravator.map.trace.TraceListActivity;
import com.dravator.map.trace.bean.RouteRecord;
import app.popup.BottomMenuOps;
import app.popup.MenuItemHelper;
import app.tasks.EventRunnable;

import java.util.Objects;

public final class TraceListItemListener implements OnItemClickListener, OnItemChildClickListener {

    public final TraceListActivity activity;

    /**
     * kind is ignored, so both handlers serve every instance.
     */
    public TraceListItemListener(TraceListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int i2 = TraceListActivity.ROOT_ID;
        Objects.requireNonNull(activity);
        // Clicks on any child view other than the eye and action buttons are ignored.
        if (view.getId() != R.id.eye_btn) {
            if (view.getId() == R.id.action_btn) {
                RouteRecord routeRecord = (RouteRecord) this.activity.adapter.getItem(i);
                BottomMenuPopup createBottomMenuPopup = PopupUtils.createBottomMenuPopup(this.activity);
                createBottomMenuPopup.setItemTitle(routeRecord.getName());
                // The default folder cannot be renamed or deleted. Its name is compared ignoring
                // case, so the check depends on the stored name.
                if (!"默认文件夹".equalsIgnoreCase(routeRecord.name)) {
                    BottomMenuOps.postItemClick(createBottomMenuPopup, new BottomMenuItem("edit", "修改名称", R.mipmap.menu_edit_icon, false));
                }
                // Move, add-to-project and zoom-to-layer are offered only for traces, not folders.
                if (!routeRecord.isDir()) {
                    BottomMenuItem bottomMenuItem2 = new BottomMenuItem("move", "移动至", R.mipmap.menu_move_icon, false);
                    BottomMenuItem addMenuItem = MenuItemHelper.addMenuItem(createBottomMenuPopup, bottomMenuItem2, "import_project", "添加至工程", R.mipmap.menu_data_to_project_icon);
                    createBottomMenuPopup.post(new EventRunnable(createBottomMenuPopup, addMenuItem));
                    // The last argument is !isSelect, so this entry differs between traces shown
                    // on the map and hidden ones.
                    BottomMenuOps.postItemClick(createBottomMenuPopup, new BottomMenuItem("location", "缩放至图层", R.mipmap.move_geometry_location, !routeRecord.isSelect()));
                }
                // Export and upload are offered for both folders and traces; the export label
                // reads "export folder" or "export trace".
                BottomMenuItem bottomMenuItem4 = new BottomMenuItem("export", routeRecord.isDir() ? "导出文件夹" : "导出轨迹", R.mipmap.menu_expport_icon, false);
                createBottomMenuPopup.post(new EventRunnable(createBottomMenuPopup, bottomMenuItem4));
                BottomMenuOps.postItemClick(createBottomMenuPopup, new BottomMenuItem("upload", "云端备份", R.mipmap.menu_upload_remote_icon, false));
                if (!"默认文件夹".equalsIgnoreCase(routeRecord.name)) {
                    BottomMenuOps.postItemClick(createBottomMenuPopup, new BottomMenuItem("delete", routeRecord.isDir() ? "删除文件夹" : "删除轨迹", R.mipmap.menu_delete_icon, false));
                }
                // The menu listener gets the record and its adapter position, so it can act on
                // that row.
                createBottomMenuPopup.onClickItemListener = new TraceListMenuListener(this.activity, routeRecord, i, 0);
                createBottomMenuPopup.show();
                return;
            }
            return;
        }
        RouteRecord routeRecord2 = (RouteRecord) this.activity.adapter.getItem(i);
        // Folders have no visibility flag of their own, so the eye button does nothing for them.
        if (routeRecord2.isDir()) {
            return;
        }
        routeRecord2.setSelect(!routeRecord2.isSelect);
        // insert also saves an edited record on the detail screen, and here it saves the changed
        // flag.
        TrackDao.getInstance().insert(routeRecord2);
        this.activity.adapter.notifyItemChanged(i);
        // A trace that is now shown is loaded onto the main map. A hidden one is removed by its
        // GPX path, the same key the detail screen uses when it reloads a restyled route.
        if (routeRecord2.isSelect) {
            ArcgisMapManager.getInstance().loadRoute(routeRecord2);
            return;
        }
        ArcgisMapManager instance = ArcgisMapManager.getInstance();
        Objects.requireNonNull(instance);
        instance.removeOverlay(routeRecord2.getRouteGpxPath());
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        RouteRecord routeRecord = (RouteRecord) activity.adapter.getItem(i);
        if (routeRecord.isDir()) {
            activity.currentFolder = routeRecord;
            ((ActivityTraceListBinding) activity.binding).titleBar.getTitleView().setText(routeRecord.getName());
            // The folder's children replace the list, and an empty folder shows the common empty
            // layout.
            activity.records = TrackDao.getInstance().listByParentId(routeRecord.getId());
            activity.adapter.setList(activity.records);
            if (activity.records.size() == 0) {
                activity.adapter.setEmptyView(R.layout.common_empty_layout);
            }
            ((ActivityTraceListBinding) activity.binding).titleBar.getRightView().setVisibility(View.GONE);
            ((ActivityTraceListBinding) activity.binding).remoteBtn.setVisibility(View.GONE);
            ((ActivityTraceListBinding) activity.binding).useGuideBtn.setVisibility(View.GONE);
            return;
        }
        Intent intent = new Intent(activity, TraceDetailActivity.class);
        intent.putExtra("routeRecord", routeRecord);
        ActivityUtils.startActivity(intent);
    }
}
