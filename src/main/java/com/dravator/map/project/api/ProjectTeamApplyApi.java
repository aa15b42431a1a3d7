/*
 * Request to join a joint project. It sends the project's joint id, a message and the nickname the
 * applicant wants to use.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectTeamApplyApi implements IRequestApi {
    private String jointId;
    private String message;
    private String nickname;

    public void setJointId(String jointId) {
        this.jointId = jointId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/member/join/apply/";
    }
}
