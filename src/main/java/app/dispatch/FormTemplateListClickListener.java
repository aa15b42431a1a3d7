/*
 * Routes the buttons on the template list screen by action code. Code 0 opens the online form
 * library and logs an analytics event, 1 opens the remote template list, and any other value opens
 * a help page in Html5Activity.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.project.FormOnlineActivity;
import com.dravator.map.project.FormTemplateListActivity;
import com.dravator.map.project.FormTemplateRemoteActivity;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.base.Html5Activity;

import java.util.HashMap;

public final class FormTemplateListClickListener implements View.OnClickListener {

    private final int action;
    private final FormTemplateListActivity activity;

    public FormTemplateListClickListener(FormTemplateListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ActivityUtils.startActivity(new Intent(activity, FormOnlineActivity.class));
                // The event map records how the library was entered; the key and value are the
                // names under which the analytics event is reported.
                HashMap<String, Object> map = new HashMap<>();
                map.put("formLibraryType", "formLibraryTypeInto");
                MobclickAgent.onEventObject(activity, "Um_Event_form_library", map);
                break;
            case 1:
                ActivityUtils.startActivity(new Intent(activity, FormTemplateRemoteActivity.class));
                break;
            default:
                Intent intent = new Intent(activity, Html5Activity.class);
                // The help page address is the server base URL joined to a fixed path, and it is
                // passed with the page title as intent extras under the keys url and title.
                intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/使用说明/我的表单.html");
                intent.putExtra("title", "我的表单");
                ActivityUtils.startActivity(intent);
                break;
        }
    }
}
