/*
 * Paged request for the user's growth records.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GrowthRecordApi implements IRequestApi {

    /**
     * Defaults to page 1 with 10 records, so an unmodified instance asks for the first page.
     */
    private int page = 1;
    private int pageSize = 10;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    @NonNull
    public String getApi() {
        return "/v3/account/growth/record/";
    }
}
