/*
 * Updates a member's settings in one project: the name and whether location is shared. The project
 * is chosen by pid. showLocation is false until it is set. Only name and showLocation have
 * getters.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectMemberUpdateApi implements IRequestApi {
    private String pid;
    private boolean showLocation;
    private String name;

    public String getName() {
        return name;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/member/update/";
    }
}
