/*
 * On confirm, a new team banner popup is built for the activity and shown, and its OK click is
 * routed to an ActionDispatcher holding this listener and the project. TeamStartSyncCallback reads
 * the activity field through its parent.
 */
package com.dravator.map.project;

import com.dravator.map.dialog.ProjectTeamBannerPopup;
import com.dravator.map.project.bean.ProjectBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.dispatch2.ActionDispatcher;

/**
 * Confirm handler that opens the team banner popup for one project. Its ActionDispatcher callback
 * receives this listener and that project.
 */
public class TeamStartConfirmListener implements OnConfirmListener {
    public final ProjectListActivity activity;
    public final ProjectBean project;

    public TeamStartConfirmListener(ProjectListActivity activity, ProjectBean project) {
        this.activity = activity;
        this.project = project;
    }

    @Override
    public void onConfirm() {
        XPopup.Builder builder = new XPopup.Builder(activity);
        // Destroying the popup on dismiss means each confirm builds a fresh one rather than
        // reusing an old instance.
        builder.popupInfo.isDestroyOnDismiss = true;
        ProjectTeamBannerPopup projectTeamBannerPopup = new ProjectTeamBannerPopup(activity);

        projectTeamBannerPopup.onClickOkListener = new ActionDispatcher(this, project);
        // Assigning the builder's popupInfo carries the destroy-on-dismiss setting to the popup
        // before show.
        projectTeamBannerPopup.popupInfo = builder.popupInfo;
        projectTeamBannerPopup.show();
    }
}
