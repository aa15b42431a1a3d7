/*
 * Describes a request to the project member endpoint. The public jointId field is assigned
 * directly, since there is no setter.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectTeamMemberApi implements IRequestApi {
    public String jointId;

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/member/";
    }

}
