/*
 * Request for the account's focus industry; it has no fields, so no parameters are sent.
 */
package com.dravator.map.project.api;

import com.hjq.http.config.IRequestApi;

public class FocusIndustryApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/account/focus_industry/";
    }
}
