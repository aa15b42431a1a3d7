/*
 * Click handler for the about screen, one instance per button, with the action chosen by kind:
 * kind 0 finishes the activity, kind 1 opens the privacy policy page, and any other kind opens the
 * user agreement page.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dravator.map.http.ReleaseServer;
import com.dravator.map.user.AboutMeActivity;
import com.alvelin.core.base.Html5Activity;

public final class AboutMeClickListener implements View.OnClickListener {

    public final AboutMeActivity activity;
    public final int kind;

    public AboutMeClickListener(AboutMeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AboutMeActivity host = activity;
                int dp = AboutMeActivity.defaultValue;
                host.finish();
            } break;

            case 1: {
                AboutMeActivity host = activity;
                int dp = AboutMeActivity.defaultValue;
                // Html5Activity receives the page address as the url extra, built from
                // ReleaseServer.BASE_URL plus a fixed path, and the heading as the title extra;
                // the default branch repeats this for the agreement page.
                Intent i = new Intent(host, Html5Activity.class);
                i.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/隐私政策.html");
                i.putExtra("title", "隐私政策");
                host.startActivity(i);
            } break;

            default: {
                AboutMeActivity host = activity;
                int dp = AboutMeActivity.defaultValue;
                Intent i = new Intent(host, Html5Activity.class);
                i.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/用户协议.html");
                i.putExtra("title", "用户协议");
                host.startActivity(i);
            } break;
        }
    }
}
