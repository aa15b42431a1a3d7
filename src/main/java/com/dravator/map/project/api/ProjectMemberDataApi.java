/*
 * Request for one member's data in a joint project, chosen by the member's uid and the fid.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectMemberDataApi implements IRequestApi {
    private String uid;
    private long fid;

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/joint/member/data/";
    }
}
