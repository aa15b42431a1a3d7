/*
 * Describes a request that starts a joint for a project, and its reply that returns the new
 * joint's id.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectTeamStartApi implements IRequestApi {
    private String pid;

    /**
     * Returns this, so the pid can be set inline while building the request.
     */
    public ProjectTeamStartApi setPid(String pid) {
        this.pid = pid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/joint/start/";
    }

    public static class Response {
        public String jointId;
    }
}
