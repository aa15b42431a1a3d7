/*
 * Acts on the remote folder menu and on the name dialog for remote folders. onItemClick opens the
 * rename dialog for position 0 or a delete confirmation for position 1, then dismisses the menu.
 * onInputConfirmed sends a create request when no folder is held and a rename request for the held
 * folder otherwise. RemoteDirCreateCallback and RemoteDirRenameCallback handle the results.
 */
package app.trace.listeners;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.trace.TraceRemoteDirActivity;
import com.dravator.map.trace.RemoteDirCreateCallback;
import com.dravator.map.trace.RemoteDirDeleteConfirmListener;
import com.dravator.map.trace.RemoteDirRenameCallback;
import com.dravator.map.trace.api.GetTraceDirsApi;
import com.dravator.map.trace.api.PostTraceCreateDirApi;
import com.dravator.map.trace.api.PostTraceUpdateDirApi;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.Iterator;
import java.util.Objects;

public final class RemoteDirMenuListener implements SingleInputPopup.OnOkListener, BottomMenuPopup.OnClickItemListener {
    public final TraceRemoteDirActivity activity;
    public final GetTraceDirsApi.TraceDir dir;

    @Override
    public void onInputConfirmed(BasePopupView basePopupView, String str) {
        TraceRemoteDirActivity activity = this.activity;
        GetTraceDirsApi.TraceDir traceDir = this.dir;
        int i = TraceRemoteDirActivity.DEFAULT_DIR_ID;
        Objects.requireNonNull(activity);
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort("文件夹名字不能为空");
            return;
        }
        // A null dir leads to a create request. Names already in the adapter's list, compared
        // ignoring case, are refused before any request is sent.
        if (traceDir == null) {
            Iterator<GetTraceDirsApi.TraceDir> it2 = activity.adapter.getData().iterator();
            while (it2.hasNext()) {
                if (str.equalsIgnoreCase(it2.next().name)) {
                    ToastUtils.showShort("文件名已经存在，不能重复添加");
                    return;
                }
            }
            PostRequest post = new PostRequest(activity);
            PostTraceCreateDirApi traceCreateDirApi = new PostTraceCreateDirApi();
            traceCreateDirApi.setName(str);
            post.api(traceCreateDirApi);
            post.request(new RemoteDirCreateCallback(activity, null, str, basePopupView));
            return;
        }
        // The rename path skips the duplicate-name check, so the update request goes out for any
        // non-empty name.
        PostRequest post2 = new PostRequest(activity);
        PostTraceUpdateDirApi updateDirApi = new PostTraceUpdateDirApi();
        updateDirApi.setName(str);
        updateDirApi.setId(traceDir.id);
        post2.api(updateDirApi);
        post2.request(new RemoteDirRenameCallback(activity, null, traceDir, str, basePopupView));
    }

    @Override
    public void onItemClick(BottomMenuPopup popup, int position, View view) {
        TraceRemoteDirActivity activity = this.activity;
        GetTraceDirsApi.TraceDir traceDir = this.dir;
        int i = TraceRemoteDirActivity.DEFAULT_DIR_ID;
        Objects.requireNonNull(activity);
        if (position == 0) {
            activity.showDirPopup(traceDir);
        } else if (position == 1) {
            // Deletion happens only after the user confirms, through
            // RemoteDirDeleteConfirmListener with the same folder.
            new XPopup.Builder(activity).asConfirm("提醒", "确定删除吗？", new RemoteDirDeleteConfirmListener(activity, traceDir)).show();
        }
        // The menu is dismissed for any position, including positions that have no action.
        popup.dismiss();
    }

    public RemoteDirMenuListener(TraceRemoteDirActivity activity, GetTraceDirsApi.TraceDir traceDir, int flag) {
        this.activity = activity;
        this.dir = traceDir;
    }
}
