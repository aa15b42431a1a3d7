/*
 * Click handler for the trace list screen's two buttons. Kind 0 opens the remote trace folder
 * screen, and any other kind opens the in-app web screen with the usage guide page for traces.
 */
package app.trace.listeners;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.trace.TraceListActivity;
import com.dravator.map.trace.TraceRemoteDirActivity;
import com.alvelin.core.base.Html5Activity;

import java.util.Objects;

public final class TraceListClickListener implements View.OnClickListener {

    public final int kind;
    public final TraceListActivity activity;

    public TraceListClickListener(TraceListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TraceListActivity activity = this.activity;
                int i = TraceListActivity.ROOT_ID;
                Objects.requireNonNull(activity);
                ActivityUtils.startActivity(new Intent(activity, (Class<?>) TraceRemoteDirActivity.class));
                return;
            default:
                TraceListActivity activity2 = this.activity;
                int i2 = TraceListActivity.ROOT_ID;
                Objects.requireNonNull(activity2);
                Intent intent = new Intent(activity2, (Class<?>) Html5Activity.class);
                // The guide path is appended to ReleaseServer.BASE_URL, so the page comes from
                // whatever server that constant points at.
                intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/使用说明/我的轨迹.html");
                // The title shown by the web screen, the same "My tracks" label as the page's file
                // name.
                intent.putExtra("title", "我的轨迹");
                ActivityUtils.startActivity(intent);
        }
    }
}
