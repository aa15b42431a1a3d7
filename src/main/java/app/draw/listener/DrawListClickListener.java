/*
 * One click listener for two controls on DrawListActivity, chosen by the kind given at
 * construction. Kind 0 opens DrawRemoteDirActivity, and any other kind opens Html5Activity on a
 * help page.
 */
package app.draw.listener;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.page.DrawListActivity;
import com.dravator.map.page.DrawRemoteDirActivity;
import com.alvelin.core.base.Html5Activity;

import java.util.Objects;

public final class DrawListClickListener
        implements View.OnClickListener {
	public final int kind;
	public final DrawListActivity activity;

	public DrawListClickListener(DrawListActivity drawListActivity,
	                             int i) {
		super();
		kind = i;
		activity = drawListActivity;
	}

	@Override
	public void onClick(
			View view) {
		// Every kind other than 0 falls to default, so passing 1 or any other number gives the
		// help-page behaviour.
		switch (kind) {
			case 0: {
				DrawListActivity drawListActivity = activity;
				var defaultPosition = DrawListActivity.DEFAULT_POSITION;
				Objects.requireNonNull(drawListActivity);
				ActivityUtils.startActivity(new Intent(drawListActivity, DrawRemoteDirActivity.class));
				break;
			}
			default: {
				DrawListActivity drawListActivity2 = activity;
				var defaultPosition2 = DrawListActivity.DEFAULT_POSITION;
				Objects.requireNonNull(drawListActivity2);
				Intent intent = new Intent(drawListActivity2, Html5Activity.class);
				// The page address is ReleaseServer.BASE_URL joined with a fixed path. It goes in
				// the "url" extra, and a fixed title goes in the "title" extra.
				intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/使用说明/我的标绘.html");
				intent.putExtra("title", "我的标绘");
				ActivityUtils.startActivity(intent);
				break;
			}
		}
	}
}
