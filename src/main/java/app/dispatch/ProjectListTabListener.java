/*
 * Switches the project list among three tabs, with the action code fixed for each button. Code 0
 * selects projectAll, 1 selects projectLocal, and any other value selects projectMulti. Each
 * branch stores the new index in the activity's tabIndex and asks the activity to refresh its
 * list. It then colours the chosen tab black and the other two gray, and puts the arrow icon under
 * the chosen tab only. Tapping the tab that is already selected changes nothing and triggers no
 * reload.
 */
package app.dispatch;

import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.map.project.ProjectListActivity;
import com.alvelin.core.R;

public final class ProjectListTabListener implements View.OnClickListener {

    /**
     * Values other than 0 and 1 select tab 2.
     */
    private final int action;
    private final ProjectListActivity activity;

    public ProjectListTabListener(ProjectListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ProjectListActivity activity = this.activity;
                // The guard skips the refresh and restyling when this tab is already current.
                if (activity.tabIndex != 0) {
                    activity.tabIndex = 0;
                    // tabIndex is set before refreshList, so a refresh that reads it sees the new
                    // tab.
                    activity.refreshList();
                    activity.binding.projectAll.setTextColor(ColorUtils.getColor(R.color.black));
                    activity.binding.projectLocal.setTextColor(Color.parseColor("#777777"));
                    activity.binding.projectMulti.setTextColor(Color.parseColor("#777777"));
                    // The arrow comes from the app's resources and is named in full, because R in
                    // this file is imported from the core library; a 0 in the other slots leaves
                    // no drawable there.
                    activity.binding.projectAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, com.dravator.map.R.mipmap.project_arrow_icon);
                    // A 0 in every slot removes any arrow left under a tab chosen earlier.
                    activity.binding.projectLocal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    activity.binding.projectMulti.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
            case 1:
                ProjectListActivity activity1 = this.activity;
                if (activity1.tabIndex != 1) {
                    activity1.tabIndex = 1;
                    // Same order as tab 0: the index is stored, the list refreshed, then the text
                    // and arrow are moved to projectLocal.
                    activity1.refreshList();
                    activity1.binding.projectLocal.setTextColor(ColorUtils.getColor(R.color.black));
                    activity1.binding.projectAll.setTextColor(Color.parseColor("#777777"));
                    activity1.binding.projectMulti.setTextColor(Color.parseColor("#777777"));
                    activity1.binding.projectLocal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, com.dravator.map.R.mipmap.project_arrow_icon);
                    activity1.binding.projectAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    activity1.binding.projectMulti.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
            default:
                ProjectListActivity activity2 = this.activity;
                if (activity2.tabIndex != 2) {
                    activity2.tabIndex = 2;
                    // Same order again, with projectMulti black and carrying the arrow while the
                    // other two are reset.
                    activity2.refreshList();
                    activity2.binding.projectMulti.setTextColor(ColorUtils.getColor(R.color.black));
                    activity2.binding.projectLocal.setTextColor(Color.parseColor("#777777"));
                    activity2.binding.projectAll.setTextColor(Color.parseColor("#777777"));
                    activity2.binding.projectMulti.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, com.dravator.map.R.mipmap.project_arrow_icon);
                    activity2.binding.projectLocal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    activity2.binding.projectAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
        }
    }
}
