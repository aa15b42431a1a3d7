/*
 * Handles events on the remote plot list: entering and leaving batch mode, the row's action
 * button, and row taps. Batch mode switches the title-bar text and shows or hides the batch button
 * bar. The action menu offers download and delete for one PlotDto and sends its clicks to an
 * ActionDispatcher bound to that plot.
 */
package app.draw.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.page.DrawRemoteListActivity;
import com.dravator.map.page.api.dto.PlotDto;

import app.dispatch2.ActionDispatcher;
import app.popup.MenuItemHelper;
import app.tasks.EventRunnable;

//远程标绘列表
public final class RemoteListItemListener implements OnItemChildClickListener, OnItemClickListener, BatchAdapter.OnBatchModeChangeListener {
    public final DrawRemoteListActivity activity;

    public RemoteListItemListener(DrawRemoteListActivity activity) {
        this.activity = activity;
    }

    // The flag the callers pass is not used: one instance serves every callback it implements.
    public RemoteListItemListener(DrawRemoteListActivity activity, int flag) {
        this(activity);
    }

    @Override
    public void onBatchModeChanged(boolean batchMode) {
        // Entering batch mode shows "取消" and the batch button bar; leaving it shows "编辑" and hides
        // the bar.
        if (batchMode) {
            activity.binding.titleBar.getRightView().setText("取消");
            activity.binding.batchBtnLayout.setVisibility(View.VISIBLE);
        } else {
            activity.binding.titleBar.getRightView().setText("编辑");
            activity.binding.batchBtnLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.action_btn) {
            PlotDto dto = (PlotDto) activity.adapter.getItem(position);
            // Each tap builds a new menu bound to the row's PlotDto.
            BottomMenuPopup menuPopup = PopupUtils.createBottomMenuPopup(activity);

            BottomMenuItem item1 = MenuItemHelper.addMenuItem(menuPopup,
                    new BottomMenuItem("download", "下载到本地", R.mipmap.menu_download_from_remote_icon),
                    "delete", "删除", R.mipmap.menu_delete_icon);
            menuPopup.post(new EventRunnable(menuPopup, item1));
            // ActionDispatcher gets the single dto here, while the batch delete button gives it a
            // list.
            menuPopup.onClickItemListener = new ActionDispatcher(activity, dto);
            menuPopup.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside batch mode a row tap does nothing.
        if (activity.adapter.batchMode) {
            activity.adapter.toggleSelection(position);
        }
    }
}
