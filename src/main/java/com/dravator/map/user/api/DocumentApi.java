/*
 * Describes a paged query on the form specification endpoint, filtered by industry, keyword and
 * standard type.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class DocumentApi implements IRequestApi {

    private String industry;
    private String keyword;
    /**
     * page and pageSize stay 0 unless set. Unlike in the chainable APIs, these setters return
     * nothing, so each must be called separately.
     */
    private int page;
    private int pageSize;
    private String standardType;

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStandardType(String standardType) {
        this.standardType = standardType;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/form/specification/";
    }
}
