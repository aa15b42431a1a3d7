/*
 * Finishes an export on the UI thread: it hides the activity's loading view, shows a short toast
 * saying the export is done, and reports a Um_Event_Export analytics event through MobclickAgent
 * with exportData set to exportDataTrack.
 */
package app.trace.listeners;

import android.view.View;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.trace.TraceListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class ExportDoneTask implements Runnable {
    public final int mode;
    public final TraceListActivity activity;

    public ExportDoneTask(TraceListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode run the same steps, so the mode value that ExportTask passes
        // does not change what happens.
        switch (mode) {
            case 0:
                TraceListActivity activity = this.activity;
                int i = TraceListActivity.ROOT_ID;
                // Hiding the loading view undoes the showLoading call that FolderInputListener
                // makes before it starts the export thread.
                activity.loadingView.setVisibility(View.GONE);
                ToastUtils.showShort("导出完成");
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("exportData", "exportDataTrack");
                MobclickAgent.onEventObject(activity, "Um_Event_Export", hashMap);
                return;
            default:
                TraceListActivity activity2 = this.activity;
                int i2 = TraceListActivity.ROOT_ID;
                activity2.loadingView.setVisibility(View.GONE);
                ToastUtils.showShort("导出完成");
                HashMap<String, Object> hashMap2 = new HashMap<>();
                hashMap2.put("exportData", "exportDataTrack");
                MobclickAgent.onEventObject(activity2, "Um_Event_Export", hashMap2);
                return;
        }
    }
}
