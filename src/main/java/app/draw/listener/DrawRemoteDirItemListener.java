/*
 * Handles taps on the list of remote plot folders. Tapping the action button on any folder other
 * than "默认文件夹" opens a two-item menu (rename, delete) that RemoteDirMenuListener handles for that
 * folder. Tapping a row opens that folder's remote plot list, passing its id and name.
 */
package app.draw.listener;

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
import com.dravator.map.page.DrawRemoteDirActivity;
import com.dravator.map.page.DrawRemoteListActivity;
import com.dravator.map.page.api.plot.GetPlotDirApi;

import app.popup.MenuItemHelper;
import app.tasks.EventRunnable;

//远程标绘文件夹列表的点击事件
public final class DrawRemoteDirItemListener implements OnItemChildClickListener, OnItemClickListener {
    public final DrawRemoteDirActivity activity;

    public DrawRemoteDirItemListener(DrawRemoteDirActivity activity) {
        this.activity = activity;
    }

    // The flag the callers pass is not used: one instance serves every callback it implements.
    public DrawRemoteDirItemListener(DrawRemoteDirActivity activity, int flag) {
        this(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the action button is handled; other child views in the row are ignored.
        if (view.getId() == R.id.action_btn) {
            GetPlotDirApi.DirData data = (GetPlotDirApi.DirData) activity.adapter.getItem(position);
            // The default folder is matched by name, ignoring case, and gets a toast instead of a
            // menu.
            if ("默认文件夹".equalsIgnoreCase(data.name)) {
                ToastUtils.showShort("默认文件夹不可以修改和删除");
            } else {
                BottomMenuPopup menuPopup = PopupUtils.createBottomMenuPopup(activity);
                //置顶添加
                BottomMenuItem item1 = MenuItemHelper.addMenuItem(menuPopup,
                        new BottomMenuItem("edit", "修改名称", R.mipmap.menu_edit_icon),
                        "delete", "删除", R.mipmap.menu_delete_icon
                );
                // RemoteDirMenuListener acts on positions 0 and 1, not on ids, so the menu must
                // end up ordered rename then delete.
                menuPopup.post(new EventRunnable(menuPopup, item1));
                menuPopup.onClickItemListener = new RemoteDirMenuListener(activity, data);
                menuPopup.show();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转远程标绘列表
        GetPlotDirApi.DirData data = (GetPlotDirApi.DirData) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, DrawRemoteListActivity.class);
        // DrawRemoteListActivity receives the folder as the extras "remoteDirId" and
        // "remoteDirName".
        intent.putExtra("remoteDirId", data.id);
        intent.putExtra("remoteDirName", data.name);
        ActivityUtils.startActivity(intent);
    }
}
