/*
 * Handles taps on the remote folder list. A tap on a row opens TraceRemoteListActivity with the
 * folder's id and name as the remoteDirId and remoteDirName extras. A tap on the row's action
 * button opens a bottom menu with edit and delete entries, and RemoteDirMenuListener handles their
 * clicks. The default folder is the exception: its action button only shows a toast.
 */
package app.trace.listeners;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.trace.TraceRemoteDirActivity;
import com.dravator.map.trace.TraceRemoteListActivity;
import com.dravator.map.trace.api.GetTraceDirsApi;

import app.popup.MenuItemHelper;
import app.tasks.EventRunnable;

import java.util.Objects;

public final class RemoteDirClickListener implements OnItemChildClickListener, OnItemClickListener {
    public final TraceRemoteDirActivity activity;


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TraceRemoteDirActivity traceRemoteDirActivity = this.activity;
        int i = TraceRemoteDirActivity.DEFAULT_DIR_ID;
        Objects.requireNonNull(traceRemoteDirActivity);
        if (view.getId() == R.id.action_btn) {
            GetTraceDirsApi.TraceDir dirItem = (GetTraceDirsApi.TraceDir) traceRemoteDirActivity.adapter.getItem(position);
            // The default folder is matched by its display name, ignoring case, and is kept from
            // both editing and deleting.
            if ("默认文件夹".equalsIgnoreCase(dirItem.name)) {
                ToastUtils.showShort("默认文件夹不可以修改和删除");
                return;
            }
            BottomMenuPopup menuPopup = PopupUtils.createBottomMenuPopup(traceRemoteDirActivity);
            BottomMenuItem editMenu = new BottomMenuItem("edit", "修改名称", R.mipmap.menu_edit_icon);
            // The result of MenuItemHelper.addMenuItem replaces editMenu, and that value is what
            // EventRunnable receives when it is posted to the popup.
            editMenu = MenuItemHelper.addMenuItem(menuPopup, editMenu,
                    "delete", "删除", R.mipmap.menu_delete_icon);
            menuPopup.post(new EventRunnable(menuPopup, editMenu));
            // RemoteDirMenuListener.onItemClick treats position 0 as rename and position 1 as
            // delete, so the entry order set up above must match.
            menuPopup.onClickItemListener = new RemoteDirMenuListener(traceRemoteDirActivity, dirItem, 1);
            menuPopup.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TraceRemoteDirActivity activity = this.activity;
        GetTraceDirsApi.TraceDir traceDir = (GetTraceDirsApi.TraceDir) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, TraceRemoteListActivity.class);
        intent.putExtra("remoteDirId", traceDir.id);
        intent.putExtra("remoteDirName", traceDir.name);
        ActivityUtils.startActivity(intent);
    }

    public RemoteDirClickListener(TraceRemoteDirActivity activity, int flag) {
        this.activity = activity;
    }
}
