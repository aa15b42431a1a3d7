/*
 * Handles taps on rows of the export file list. Tapping a directory row opens that directory in
 * the activity. Tapping a row's action button opens a bottom list whose choice goes to
 * ActionDispatcher together with the tapped item.
 */
package app.draw.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.page.ExportFileListActivity;
import com.dravator.map.page.bean.FileBean;
import com.dravator.map.page.bean.FileType;
import com.lxj.xpopup.XPopup;

import app.dispatch2.ActionDispatcher;

import java.io.File;

public final class FileListClickListener implements OnItemClickListener, OnItemChildClickListener {
    public final ExportFileListActivity activity;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int defaultFlag = ExportFileListActivity.DEFAULT_FLAG;
        if (view.getId() == R.id.action_btn) {
            FileBean fileItem = (FileBean) activity.adapter.getItem(position);
            String[] pickList;
            // Index 0 is compression for directories and sharing for every other type, while index
            // 1 is deletion for both, so the same index names a different action depending on the
            // row.
            if (fileItem.getFileType() == FileType.directory) {
                pickList = new String[]{"压缩", "删除"};
            } else {
                pickList = new String[]{"分享", "删除"};
            }
            XPopup.Builder builder = new XPopup.Builder(activity);
            // The popup is destroyed when it closes, so each tap builds a fresh one bound to the
            // current item.
            builder.popupInfo.isDestroyOnDismiss = true;
            builder.asBottomList("选择", pickList, new ActionDispatcher(activity, fileItem)).show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FileBean fileItem = (FileBean) activity.adapter.getItem(position);
        // Plain taps on non-directory rows do nothing; only the action button acts on files.
        if (fileItem.getFileType() == FileType.directory) {
            activity.loadDirectory(new File(fileItem.getPath()));
        }
    }

    public FileListClickListener(ExportFileListActivity activity, int mode) {
        this.activity = activity;
    }
}
