/*
 * Handles the download list screen's events for one activity: a Consumer callback reloads the list
 * from the DAO, a row click opens the tile map screen for that item, and a child click either
 * opens an edit/delete menu or toggles the download by status. The menu's choices are handled by
 * DownloadItemMenuListener, which receives the same activity, item and row position. Every handler
 * reads and writes the activity's adapter and item list directly, so the activity must have its
 * adapter set up before any event arrives.
 */
package downloads;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.download.DownloadListActivity;
import com.dravator.map.download.DownloadTileMapActivity;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.download.executor.DownloadTileUtils;

import io.reactivex.rxjava3.functions.Consumer;

import app.popup.MenuItemHelper;
import app.tasks.EventRunnable;

public final class DownloadItemClickHandler implements Consumer, OnItemClickListener, OnItemChildClickListener {
    public final DownloadListActivity activity;

    /**
     * The kind argument is not stored, so every instance behaves the same.
     */
    public DownloadItemClickHandler(DownloadListActivity downloadListActivity, int kind) {
        this.activity = downloadListActivity;
    }

    /**
     * The value must be a Long or the cast throws; its number is not used, and each call simply
     * refreshes the list.
     */
    @Override
    public void accept(Object obj) {
        Long tick = (Long) obj;
        DownloadListActivity downloadListActivity = this.activity;
        int defaultIndex = DownloadListActivity.DEFAULT_INDEX;
        // The fresh list is kept on the activity as well as given to the adapter, so both refer to
        // the same data.
        downloadListActivity.downloadItems = DownloadTileDao.getInstance().getDownloadItems();
        downloadListActivity.adapter.setList(downloadListActivity.downloadItems);
        // With zero stored items the shared empty layout is shown instead of a blank list.
        if (downloadListActivity.adapter.getData().size() == 0) {
            downloadListActivity.adapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DownloadListActivity downloadListActivity = this.activity;
        // The item is looked up by the adapter position given in the click.
        DownloadItemBean downloadItemBean = (DownloadItemBean) downloadListActivity.adapter.getItem(i);
        if (view.getId() == R.id.action_btn) {
            BottomMenuPopup menuPopup = PopupUtils.createBottomMenuPopup(downloadListActivity);
            menuPopup.setItemTitle(downloadItemBean.getName());
            // The popup is created with an edit entry and a delete entry; the entries are handed
            // to an EventRunnable posted on the popup rather than applied in this call.
            menuPopup.post(new EventRunnable(menuPopup, MenuItemHelper.addMenuItem(menuPopup, new BottomMenuItem("edit", "修改名称", R.mipmap.menu_edit_icon, false), "delete", "删除", R.mipmap.menu_delete_icon)));
            // The menu listener keeps the item and its position so a later rename can refresh the
            // right row.
            menuPopup.onClickItemListener = new DownloadItemMenuListener(downloadListActivity, downloadItemBean, i, 0);
            menuPopup.show();
        } else if (view.getId() == R.id.status) {
            // Status 0 or 1 stops the download, 2 starts it, and any other status does nothing.
            if (downloadItemBean.getStatus() == 0 || downloadItemBean.getStatus() == 1) {
                DownloadTileUtils.getInstance().stopDownload(downloadItemBean);
            } else if (downloadItemBean.getStatus() == 2) {
                DownloadTileUtils.getInstance().startDownload(downloadItemBean);
            }
        }
    }

    /**
     * Opens the tile map screen, passing the tapped item as the downloadItem extra.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DownloadListActivity downloadListActivity = this.activity;
        DownloadItemBean downloadItemBean = (DownloadItemBean) downloadListActivity.adapter.getItem(i);
        Intent intent = new Intent(downloadListActivity, DownloadTileMapActivity.class);
        intent.putExtra("downloadItem", downloadItemBean);
        ActivityUtils.startActivity(intent);
    }
}
