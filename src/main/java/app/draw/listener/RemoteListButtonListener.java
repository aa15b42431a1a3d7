/*
 * Handles the two batch buttons on the remote plot list. Both read the adapter's current selection
 * and do nothing but show a toast when it is empty. Type 0 opens the folder picker for the
 * selection; any other type asks for confirmation before an ActionDispatcher handles the delete.
 */
package app.draw.listener;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.page.DrawRemoteListActivity;
import com.dravator.map.page.api.dto.PlotDto;
import com.lxj.xpopup.XPopup;

import app.dispatch2.ActionDispatcher;

import java.util.List;

//远程标绘批量操作
public final class RemoteListButtonListener implements View.OnClickListener {
    public final DrawRemoteListActivity activity;
    public final int type;

    public RemoteListButtonListener(DrawRemoteListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 falls to the delete branch.
        switch (type) {
            case 0:
                //移动
                List<PlotDto> list = activity.adapter.getSelectedItems();
                if (list.size() == 0) {
                    ToastUtils.showShort("请先选择标绘");
                } else {
                    activity.showFolderPicker(list);
                }
                break;
            default:
                //删除
                list = activity.adapter.getSelectedItems();
                if (list.size() == 0) {
                    ToastUtils.showShort("请先选择标绘");
                } else {
                    // The list is passed to ActionDispatcher, which handles the confirm step;
                    // nothing is deleted until it does.
                    new XPopup.Builder(activity)
                            .asConfirm("提醒", "确定删除吗？", new ActionDispatcher(activity, list))
                            .show();
                }

                break;
        }
    }
}
