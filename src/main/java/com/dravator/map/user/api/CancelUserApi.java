/*
 * Request descriptor for the account cancellation endpoint, carrying a code set through the
 * chainable setCode.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class CancelUserApi implements IRequestApi {

    public CancelUserApi setCode(String code) {
        this.code = code;
        return this;
    }

    private String code;

    @Override
    public String getApi() {
        return "/v3/account/cancel/";
    }
}
