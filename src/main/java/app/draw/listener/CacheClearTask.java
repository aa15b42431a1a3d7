package app.draw.listener;

import android.text.format.Formatter;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravator.map.databinding.ActivityMapSettingBinding;
import com.dravator.map.page.MapSettingActivity;

import app.gismap.task.CallbackTask;

import java.io.File;

// mode 0: read the cache size, 1: clear the cache, other: show an empty cache size
public final class CacheClearTask implements Runnable {
    public final int mode;
    public final MapSettingActivity activity;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int defaultId = MapSettingActivity.defaultId;
                try {
                    // The size stays 0 when no cache manager exists, so a zero size is reported.
                    long cacheSize = 0L;
                    // getCacheSize waits for the cache manager to finish counting before it reads the
                    // size.
                    cacheSize = CacheDiskUtils.getInstance().getCacheSize();
                    String fileSize;
                    fileSize = Formatter.formatFileSize(activity, cacheSize);
                    ThreadUtils.runOnUiThread(new CallbackTask(activity, fileSize));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                int defaultId = MapSettingActivity.defaultId;
                // Files that fail to delete keep their counters; the rest are removed from the
                // cache and its counters.
                CacheDiskUtils.getInstance().clear();
                // Always runs, even after a partly failed deletion, so the label ends up reading
                // "0B" in every case.
                ThreadUtils.runOnUiThread(new CacheClearTask(activity, 0x2));
                break;
            }
            default: {
                int defaultId = MapSettingActivity.defaultId;
                // A fixed label is shown rather than a re-measured size.
                String label = "0B";
                ((ActivityMapSettingBinding) activity.binding).clearCache.setRightText(label);
            }
        }
    }

    public CacheClearTask(MapSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
