/*
 * Handles the two taps on the user level screen: mode 0 closes the screen, and any other mode
 * opens the level rules page in the web activity.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.user.UserLevelActivity;
import com.alvelin.core.base.Html5Activity;

public final class UserLevelClickListener implements View.OnClickListener {

    public final int mode;
    public final UserLevelActivity activity;

    public UserLevelClickListener(final UserLevelActivity activity, final int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
        case 0:
            activity.finish();
            break;
        // The URL is the server base URL plus a fixed path for the level-rules page, whose name is
        // also passed as the title.
        default:
            Intent intent = new Intent(activity, Html5Activity.class);
						intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/等级规则.html");
						intent.putExtra("title", "等级规则");
						ActivityUtils.startActivity(intent);
            break;
        }
    }
    
}
