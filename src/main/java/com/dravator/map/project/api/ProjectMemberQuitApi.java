/*
 * Request for the current user to leave the joint project whose joint id is set.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectMemberQuitApi implements IRequestApi {
    private String jointId;

    public void setJointId(String jointId) {
        this.jointId = jointId;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/joint/member/exit/";
    }
}
