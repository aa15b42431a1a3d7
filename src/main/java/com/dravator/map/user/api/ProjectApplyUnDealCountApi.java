/*
 * Request for the join-application count endpoint; its reply is a single integer count.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectApplyUnDealCountApi implements IRequestApi {

    public static class Response {
        public int count;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/member/join/apply/count/";
    }
}
