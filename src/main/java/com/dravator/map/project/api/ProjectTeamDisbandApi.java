/*
 * Describes a request to the joint disband endpoint. Nothing else fills jointId, so the caller
 * must call setJointId before the request is sent.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectTeamDisbandApi implements IRequestApi {

    private String jointId;

    public void setJointId(String jointId) {
        this.jointId = jointId;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/joint/disband/";
    }
}
