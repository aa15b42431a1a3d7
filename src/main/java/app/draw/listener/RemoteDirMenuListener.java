/*
 * Handles changes to remote plot folders: the rename/delete menu for one folder, and the name
 * input for creating or renaming one. Each change is sent as a PostRequest tied to the activity's
 * DrawViewModel. The result goes to callbacks that hold the activity, the folder and, for input,
 * the popup. A null dir means the input creates a new folder.
 */
package app.draw.listener;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.page.DrawRemoteDirActivity;
import com.dravator.map.page.DeleteDirCallback;
import com.dravator.map.page.DismissPopupCallback;
import com.dravator.map.page.RenameDirCallback;
import com.dravator.map.page.api.plot.DeletePlotDirApi;
import com.dravator.map.page.api.plot.GetPlotDirApi;
import com.dravator.map.page.api.plot.PostAddPlotDirApi;
import com.dravator.map.page.api.plot.PostUpdatePlotDirApi;
import com.dravator.map.page.viewmodel.DrawViewModel;
import com.dravator.map.page.viewmodel.AddDirCallback;
import com.dravator.map.page.viewmodel.ToastOnFailCallback;
import com.dravator.map.page.viewmodel.ToastOnFailStringCallback;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.core.BasePopupView;

//远程文件夹的新增、修改和删除
public final class RemoteDirMenuListener implements SingleInputPopup.OnOkListener, BottomMenuPopup.OnClickItemListener {
    public final DrawRemoteDirActivity activity;
    public final GetPlotDirApi.DirData dir;

    public RemoteDirMenuListener(DrawRemoteDirActivity activity, GetPlotDirApi.DirData dir) {
        this.activity = activity;
        this.dir = dir;
    }

    // The flag the callers pass is not used.
    public RemoteDirMenuListener(DrawRemoteDirActivity activity, GetPlotDirApi.DirData dir, int flag) {
        this(activity, dir);
    }

    @Override
    public void onItemClick(BottomMenuPopup menuPopup, int position, View convertView) {
        // Clicks are told apart by position, not by item id: 0 opens the rename dialog and 1
        // deletes.
        if (position == 0) {
            //rename
            activity.showRenameDialog(dir);
        } else if (position == 1) {
            //delete
            DrawViewModel viewModel = (DrawViewModel) activity.viewModel;
            // The folder id is narrowed to int because the API's id setter takes an int.
            int dirId = (int) dir.id;
            DeleteDirCallback callback = new DeleteDirCallback(activity, null, dir);
            PostRequest request = new PostRequest(viewModel);
            DeletePlotDirApi api = new DeletePlotDirApi();
            api.setId(dirId);
            request.api(api);
            // The delete callback is wrapped in ToastOnFailStringCallback before the request is
            // sent.
            request.request(new ToastOnFailStringCallback(viewModel, callback));
        }
        // The menu closes right away for any position, without waiting for the request.
        menuPopup.dismiss();
    }

    @Override
    public void onInputConfirmed(BasePopupView pop, String input) {
        if (TextUtils.isEmpty(input)) {
            // On empty input the popup is left open and nothing is sent.
            ToastUtils.showShort("文件夹名字不能为空");
        } else {
            if (dir == null) {
                //添加目录，判断名字是否重复添加
                for (GetPlotDirApi.DirData data : activity.adapter.getData()) {
                    if (input.equalsIgnoreCase(data.name)) {
                        ToastUtils.showShort("文件名已经存在，不能重复添加");
                        return;
                    }
                }
                //远程添加文件夹
                DrawViewModel viewModel = (DrawViewModel) activity.viewModel;
                // The popup is handed to the callback instead of being dismissed here.
                DismissPopupCallback callback = new DismissPopupCallback(activity, null, pop);
                PostRequest request = new PostRequest(viewModel);
                PostAddPlotDirApi api = new PostAddPlotDirApi();
                api.name = input;
                request.api(api);
                request.request(new AddDirCallback(viewModel, callback, input));
            } else {
                //修改目录
                DrawViewModel viewModel = (DrawViewModel) activity.viewModel;
                // Renaming does no duplicate-name check; it sends the id and the new name, and
                // RenameDirCallback gets the folder, the new name and the popup.
                int dirId = (int) dir.id;
                RenameDirCallback callback = new RenameDirCallback(activity, null, dir, input, pop);
                PostRequest request = new PostRequest(viewModel);
                PostUpdatePlotDirApi api = new PostUpdatePlotDirApi();
                api.name = input;
                api.id = dirId;
                request.api(api);
                request.request(new ToastOnFailCallback(viewModel, callback));
            }
        }
    }
}
