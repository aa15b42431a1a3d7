/*
 * Paged request for the user's messages; the message screen asks for 10 per page.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class MessageListApi implements IRequestApi {

    public void setPage(int page) {
        this.page = page;
    }

    private int page;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private int pageSize;

    @Override
    public String getApi() {
        return "/v3/core/message/";
    }
}
