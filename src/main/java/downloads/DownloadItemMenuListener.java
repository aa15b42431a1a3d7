/*
 * Handles the per-item bottom menu and the rename input for one download entry. From the menu,
 * edit opens a prefilled input popup whose confirm goes to a new instance of this class for the
 * same item and position, and delete asks for confirmation through DownloadConfirmListener. A
 * confirmed rename updates the item, saves it through the DAO and refreshes its row.
 */
package downloads;

import android.view.View;

import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.download.DownloadListActivity;
import com.dravator.map.download.DownloadConfirmListener;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.popup.SingleInputTextRunnable;

public final class DownloadItemMenuListener implements BottomMenuPopup.OnClickItemListener, SingleInputPopup.OnOkListener {
    public final DownloadListActivity activity;
    public final DownloadItemBean item;
    /**
     * Adapter position captured when the menu was opened; the rename refresh uses this value, not
     * a fresh lookup.
     */
    public final int position;

    /**
     * The kind argument is not stored; the same class serves as both menu listener and input
     * listener.
     */
    public DownloadItemMenuListener(DownloadListActivity downloadListActivity, DownloadItemBean downloadItemBean, int position, int kind) {
        this.activity = downloadListActivity;
        this.item = downloadItemBean;
        this.position = position;
    }

    /**
     * The chosen entry's id decides the action, compared ignoring case; an id other than edit or
     * delete does nothing beyond closing the menu.
     */
    @Override
    public void onItemClick(BottomMenuPopup bottomMenuPopup, int i, View view) {
        DownloadItemBean downloadItemBean = this.item;
        int itemPosition = this.position;
        DownloadListActivity downloadListActivity = this.activity;
        int defaultIndex = DownloadListActivity.DEFAULT_INDEX;
        if ("edit".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            SingleInputPopup inputPopup = PopupUtils.createSingleInputPopup(downloadListActivity);
            inputPopup.setInputText(downloadItemBean.getName());
            // The title is applied by a runnable posted on the input popup rather than set
            // directly.
            inputPopup.post(new SingleInputTextRunnable(inputPopup, "修改名称", 2));
            inputPopup.listener = new DownloadItemMenuListener(downloadListActivity, downloadItemBean, itemPosition, 1);
            inputPopup.show();
        } else if ("delete".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            // Deletion happens only after the user confirms in the dialog.
            new XPopup.Builder(downloadListActivity).asConfirm("提醒", "确定要删除吗？", new DownloadConfirmListener(downloadListActivity, downloadItemBean)).show();
        }
        // Runs after either branch so the menu closes whichever entry was picked.
        bottomMenuPopup.dismiss();
    }

    /**
     * The name is not validated, so an empty string is saved as given.
     */
    @Override
    public void onInputConfirmed(BasePopupView basePopupView, String name) {
        DownloadItemBean downloadItemBean = this.item;
        int itemPosition = this.position;
        DownloadListActivity downloadListActivity = this.activity;
        int defaultIndex = DownloadListActivity.DEFAULT_INDEX;
        downloadItemBean.setName(name);
        // The item is saved before the popup closes and the row is refreshed, so the list shows
        // the stored name.
        DownloadTileDao.getInstance().putItem(downloadItemBean);
        basePopupView.dismiss();
        downloadListActivity.adapter.notifyItemChanged(itemPosition);
    }
}
