/*
 * Request to remove a member from a joint project, given the project's joint id and the member's
 * uid.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectMemberDeleteApi implements IRequestApi {
    private String jointId;
    private String uid;

    public void setJointId(String jointId) {
        this.jointId = jointId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/joint/member/remove/";
    }
}
