/*
 * Handles the confirm and cancel buttons of a dialog over a list of download items. Confirming
 * starts the first item's download and opens the download list screen. Cancelling sets status 2 on
 * each item whose status is not 3 and saves that item through the tile DAO.
 */
package downloadui;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.map.download.DownloadListActivity;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.download.executor.DownloadTileUtils;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

public final class DownloadListDialogListener implements OnConfirmListener, OnCancelListener {
    public final List beans;

    public DownloadListDialogListener(List list,int n) {
        if (n != 1) {
            this.beans = list;
            return;
        }
        this.beans = list;
    }

    @Override
    public void onCancel() {
        List list = this.beans;
        int i = 0;
        while (i < list.size()) {
            DownloadItemBean bt = (DownloadItemBean) list.get(i);
            // Pause every item that has not finished yet.
            if (bt.getStatus() != 3) {
                bt.setStatus(2);
                DownloadTileDao.getInstance().putItem(bt);
            }
            ++i;
        }
    }

    @Override
    public void onConfirm() {
        List list = this.beans;
        // The list must hold at least one item, because get(0) throws on an empty list; items
        // after the first are not started here.
        DownloadTileUtils.getInstance().startDownload((DownloadItemBean) list.get(0));
        ActivityUtils.startActivity(DownloadListActivity.class);
    }
}
