/*
 * Handles the message list on the user message screen. Scrolling to the end loads more messages.
 * Tapping agree or refuse on an item sends its decision to the server. A long press asks for
 * confirmation before deleting. Items are read from the activity's own adapter by position.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dravator.map.R;
import com.dravator.map.user.UserMessageActivity;
import com.dravator.map.user.JoinApplyReplyCallback;
import com.dravator.map.user.api.ProjectApplyDealApi;
import com.dravator.map.user.bean.SyncApplyMsgBean;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.dispatch2.ActionCallback;

public final class UserMessageActionListener implements OnItemChildClickListener, OnItemLongClickListener, OnLoadMoreListener {

    public final UserMessageActivity activity;

    /**
     * The mode argument is accepted but not stored.
     */
    public UserMessageActionListener(final UserMessageActivity activity, final int mode) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadMessages();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the activity's adapter rather than the adapter argument, so the two must be the
        // same list.
        SyncApplyMsgBean item = (SyncApplyMsgBean) activity.adapter.getItem(position);
        SyncApplyMsgBean.SourceData data = item.getSourceData();
        if (data == null) {
            return;
        }
        // Agree maps to "0" and refuse to "1". Taps on any other child view leave the status
        // empty, and no request is sent.
        String status = "";
        if (view.getId() == R.id.agree) {
            status = "0";
        } else if (view.getId() == R.id.refuse) {
            status = "1";
        }
        // The loading dialog is shown before the request. The callback gets the position and
        // status so it can update the right row.
        if (!TextUtils.isEmpty(status)) {
            activity.loadingDialog.show();
            PostRequest request = new PostRequest(activity);
            ProjectApplyDealApi api = new ProjectApplyDealApi();
            api.setId(data.getId() + "");
            api.setStatus(status);
            request.api(api);
            request.request(new JoinApplyReplyCallback(activity, null, position, status));
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The popup is destroyed when dismissed, so a fresh one is built on every long press.
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.popupInfo.isDestroyOnDismiss = true;
        // Shows a confirm dialog titled "reminder" that asks "are you sure you want to delete?".
        // The action callback gets the position of the item to delete.
        builder.asConfirm("提醒", "您确定要删除吗", new ActionCallback(activity, position)).show();
        // Returning false tells the list the long click was not consumed.
        return false;
    }
    
}
