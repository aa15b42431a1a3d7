/*
 * Handles taps on the remote template list. A tap on a row's action button opens a bottom menu
 * with download and delete entries. Clicks on that menu go to an ActionCallback holding the row's
 * position. A tap elsewhere on the row opens a preview screen, with the row's template bean
 * carried in the intent.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import app.dispatch2.ActionCallback;
import app.popup.MenuItemHelper;
import app.tasks.EventRunnable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.project.FormTemplatePreviewActivity;
import com.dravator.map.project.FormTemplateRemoteActivity;
import com.dravator.map.project.bean.FormTemplateBean;

public final class FormTemplateRemoteListener implements OnItemChildClickListener, OnItemClickListener {
    private final FormTemplateRemoteActivity activity;

    public FormTemplateRemoteListener(FormTemplateRemoteActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FormTemplateRemoteActivity activity = this.activity;
        if (view.getId() == R.id.action_btn) {
            BottomMenuPopup popup = PopupUtils.createBottomMenuPopup(activity);
            // The download item plus the delete id, label and icon are added to the popup, and the
            // item returned here is handed with the popup to EventRunnable.
            BottomMenuItem dataAdapter = MenuItemHelper.addMenuItem(popup,
                    new BottomMenuItem("download", "下载到本地",
                            R.mipmap.menu_download_from_remote_icon),
                    "delete", "删除", R.mipmap.menu_delete_icon
            );
            // The runnable is posted rather than run at once, so it runs after this handler
            // returns and after the listener below has been set.
            popup.post(new EventRunnable(popup, dataAdapter));
            // Every menu click goes to one ActionCallback tied to the tapped row position.
            popup.onClickItemListener = new ActionCallback(activity, position);
            popup.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FormTemplateRemoteActivity activity = this.activity;
        FormTemplateBean bean = (FormTemplateBean) activity.formAdapter.getItem(position);
        Intent intent = new Intent(activity, FormTemplatePreviewActivity.class);
        // The bean travels as an intent extra under formTemplate, so FormTemplateBean must be
        // Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("formTemplate", bean);
        ActivityUtils.startActivity(intent);
    }

}
