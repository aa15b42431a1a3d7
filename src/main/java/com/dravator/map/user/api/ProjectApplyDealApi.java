/*
 * Request that answers a project join application. The message screen sends the application id
 * with status "0" to agree or "1" to refuse.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class ProjectApplyDealApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/project/member/deal/application/";
    }

    private String id;
    private String status;
    private String message;

    public ProjectApplyDealApi setId(String id) {
        this.id = id;
        return this;
    }

    public ProjectApplyDealApi setStatus(String status) {
        this.status = status;
        return this;
    }


}
