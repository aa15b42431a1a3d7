/*
 * Continues starting a team project once a data sync has finished. On completion the project is
 * read again from ProjectDao by id, so startTeamProject gets the stored copy rather than the
 * instance held here. A failed sync does nothing.
 */
package com.dravator.map.project;

import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.utils.SyncDataCallback;

public class TeamStartSyncCallback implements SyncDataCallback {
    public final TeamStartConfirmListener parent;
    public final ProjectBean project;

    public TeamStartSyncCallback(TeamStartConfirmListener parent, ProjectBean project) {
        this.parent = parent;
        this.project = project;
    }

    @Override
    public void onComplete() {
        ProjectListActivity.startTeamProject(parent.activity, ProjectDao.getInstance().findById(project.getId()));
    }

    @Override
    public void onFail() {

    }
}
