/*
 * Handles taps on the imported-file list. A row tap on a folder loads its children and retitles
 * the screen. A row tap on a file zooms the map to its layer and closes the screen if that
 * succeeds. The left button switches a file on or off, saves the flag through ImportDao, and then
 * either imports the overlay while a loading view shows or removes it by path. The action button
 * builds a bottom menu whose choices go to ImportFileMenuListener along with the row position and
 * item.
 */
package app.draw.listener;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.databinding.ActivityImportFileBinding;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.page.ImportFileActivity;
import com.dravator.map.page.ImportOverlayLoadCallback;
import com.dravator.map.utils.ClickDoubleUtils;

import app.popup.BottomMenuOps;
import app.popup.MenuItemHelper;
import app.tasks.EventRunnable;

public final class ImportFileClickListener implements OnItemClickListener, OnItemChildClickListener {

    public final ImportFileActivity activity;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        var _this = activity;
        int defaultId = ImportFileActivity.defaultId;
        if (view.getId() == R.id.action_btn) {
            ImportFileBean fileItem = (ImportFileBean) _this.adapter.getItem(position);
            // Only a folder with exactly this name, compared case-insensitively, is blocked; a
            // file with the same name still gets the menu.
            if (fileItem.isDir && "默认文件夹".equalsIgnoreCase(fileItem.name)) {
                ToastUtils.showShort("默认文件夹不允许操作");
                return;
            }

            BottomMenuPopup menuPopup = PopupUtils.createBottomMenuPopup(_this);
            BottomMenuOps.postItemClick(menuPopup, new BottomMenuItem("edit", "修改名称", R.mipmap.menu_edit_icon));
            // Opacity, move, location and share are offered only for files. The opacity, location
            // and share entries receive !fileItem.select, so they are built differently while the
            // file is switched off, and the menu listener also ignores opacity and location in
            // that state.
            if (!fileItem.isDir) {
                BottomMenuItem moveItem = MenuItemHelper.addMenuItem(menuPopup,
                        new BottomMenuItem("opacity", "不透明度", R.mipmap.menu_layer_opacity_icon, !fileItem.select),
                        "move", "移动至", R.mipmap.menu_move_icon);
                menuPopup.post(new EventRunnable(menuPopup, moveItem));
                BottomMenuItem locationItem = new BottomMenuItem("location", "缩放至图层", R.mipmap.move_geometry_location, !fileItem.select);
                menuPopup.post(new EventRunnable(menuPopup, locationItem));
                BottomMenuOps.postItemClick(menuPopup, new BottomMenuItem("share", "分享", R.mipmap.menu_share_icon, !fileItem.select));
            }
            // Delete is offered for both folders and files, only the label differs.
            BottomMenuItem deleteItem = new BottomMenuItem("delete", fileItem.isDir ? "删除文件夹" : "删除文件", R.mipmap.menu_delete_icon);
            menuPopup.post(new EventRunnable(menuPopup, deleteItem));

            // The listener is attached after the items are posted and before the popup is shown.
            menuPopup.onClickItemListener = new ImportFileMenuListener(_this, position, fileItem);
            menuPopup.show();
        } else if (view.getId() == R.id.left_btn) {
            // 开启关闭
            ImportFileBean fileItem = (ImportFileBean) _this.adapter.getItem(position);
            // The flag is flipped and stored before the map call, so the adapter row and the saved
            // record reflect the new state first.
            fileItem.select = !fileItem.select;
            _this.adapter.notifyItemChanged(position);
            ImportDao.getInstance().insert(fileItem);
            if (fileItem.select) {
                _this.loadingView.showLoading();
                ArcgisMapManager.getInstance().importFile(fileItem, new ImportOverlayLoadCallback(_this));
            } else {
                // Removal is keyed by the file path, the same key zoomToLayer and the menu's
                // overlay lookup use.
                ArcgisMapManager.getInstance().removeOverlay(fileItem.path);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        var _this = activity;
        ImportFileBean fileItem = (ImportFileBean) _this.adapter.getItem(position);
        if (fileItem.isDir) {
            // Children are loaded by the folder's id, and the folder becomes currentDir, which the
            // move menu uses to add a root entry and preselect the folder.
            _this.loadItemsByParent(fileItem.id);
            _this.currentDir = fileItem;
            ((ActivityImportFileBinding) _this.binding).titleBar.getTitleView().setText(fileItem.name);
            ((ActivityImportFileBinding) _this.binding).titleBar.getRightView().setVisibility(View.GONE);
        } else {
            // A tap that the check treats as a fast repeat within 1000 ms is dropped. Otherwise
            // the screen closes only when zoomToLayer returns true.
            if (!ClickDoubleUtils.isFastDoubleClick(-1, 1000L)) {
                if (ArcgisMapManager.getInstance().zoomToLayer(fileItem.path)) {
                    _this.finish();
                }
            }
        }
    }

    public ImportFileClickListener(ImportFileActivity activity, int mode) {
        this.activity = activity;
    }
}
