/*
 * Describes a request that saves the user's followed industries as one string. setIndustries
 * returns this, so the request can be built inline.
 */
package com.dravator.map.project.api;

import com.hjq.http.config.IRequestApi;

public class UpdateInterestIndustryApi implements IRequestApi {

    private String industries;

    public UpdateInterestIndustryApi setIndustries(String industries) {
        this.industries = industries;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/account/focus/industry/";
    }

}
