package app.draw.listener;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.page.ExportFileListActivity;
import com.alvelin.core.base.BaseActivity;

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
                var _this = activity;
                // The listing is reloaded from currentDir, so it shows whatever that directory
                // holds once compression is done.
                _this.loadDirectory(_this.currentDir);
                ToastUtils.showShort("压缩完成");
                break;
            }
            default: {
                BaseActivity _this = activity;
                int defaultFlag = ExportFileListActivity.DEFAULT_FLAG;
                _this.loadingDialog.dismiss();
            }
        }
    }

    public ExportFinishTask(ExportFileListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
