package app.draw.listener;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.page.ExportFileListActivity;

/**
 * Mode 0 refreshes the current directory and reports that compression finished. Any other mode
 * only closes the loading dialog shown while compressing.
 */
public final class ExportFinishTask implements Runnable {
    public final int mode;
    public final ExportFileListActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The listing is reloaded from currentDir, so it shows whatever that directory
                // holds once compression is done.
                activity.loadDirectory(activity.currentDir);
                ToastUtils.showShort("压缩完成");
                break;
            }
            default: {
                int defaultFlag = ExportFileListActivity.DEFAULT_FLAG;
                activity.loadingDialog.dismiss();
            }
        }
    }

    public ExportFinishTask(ExportFileListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
