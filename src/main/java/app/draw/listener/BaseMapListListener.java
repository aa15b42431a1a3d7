/*
 * Handles taps in the base-map list of CustomBaseMapListActivity. Tapping a row opens
 * CustomMapActivity and passes that row's adapter item as the "baseMapInfo" extra. Tapping the
 * row's action button opens a bottom menu with "share" and "delete" entries. The entry the user
 * picks goes to an ActionCallback that holds the activity and the row position.
 */
package app.draw.listener;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.page.CustomBaseMapListActivity;
import com.dravator.map.page.CustomMapActivity;

import java.io.Serializable;
import java.util.Objects;

import app.dispatch2.ActionCallback;
import app.popup.MenuItemHelper;
import app.tasks.EventRunnable;

/**
 * 图源列表部分控件的监听
 */

public final class BaseMapListListener
        implements OnItemChildClickListener,
        OnItemClickListener {

	public final CustomBaseMapListActivity activity;

	public BaseMapListListener(CustomBaseMapListActivity customBaseMapListActivity,
	                           int i) {
		this.activity = customBaseMapListActivity;
	}

	@Override
	public void onItemChildClick(
			BaseQuickAdapter baseQuickAdapter, View view, int i) {
		CustomBaseMapListActivity customBaseMapListActivity = activity;
		var defaultIndex = CustomBaseMapListActivity.DEFAULT_INDEX;
		Objects.requireNonNull(customBaseMapListActivity);
		// Only the child view with id action_btn reacts; taps on other child views of the row do
		// nothing.
		if (view.getId() != R.id.action_btn) {
			return;
		}
		BottomMenuPopup notifyPopupWindow = PopupUtils.createBottomMenuPopup(customBaseMapListActivity);
		BottomMenuItem share = new BottomMenuItem("share", "分享至", R.mipmap.menu_share_icon);
		// The share item and the delete item are added through MenuItemHelper, and the result is
		// wrapped in an EventRunnable that is posted to the popup instead of being run at once.
		EventRunnable eventRunnable = new EventRunnable(notifyPopupWindow, MenuItemHelper.addMenuItem(notifyPopupWindow, share, "delete", "删除图源", R.mipmap.menu_delete_icon));
		notifyPopupWindow.post(eventRunnable);
		BottomMenuPopup bottomMenuPopup = notifyPopupWindow;
		// The listener is set before show() so that a pick is passed to ActionCallback with row
		// position i; this is how the menu knows which entry it acts on.
		bottomMenuPopup.onClickItemListener = new ActionCallback(customBaseMapListActivity, i);
		bottomMenuPopup.show();
	}

	@Override
	public void onItemClick(
			BaseQuickAdapter baseQuickAdapter, View view, int i) {
		CustomBaseMapListActivity customBaseMapListActivity = activity;
		var defaultIndex = CustomBaseMapListActivity.DEFAULT_INDEX;
		Objects.requireNonNull(customBaseMapListActivity);
		Intent intent = new Intent(customBaseMapListActivity, CustomMapActivity.class);
		// The adapter item at position i is cast to Serializable so it can be put into the Intent;
		// an item that is not Serializable throws ClassCastException here.
		intent.putExtra("baseMapInfo", (Serializable) customBaseMapListActivity.adapter.getItem(i));
		ActivityUtils.startActivity(intent);
	}
}
