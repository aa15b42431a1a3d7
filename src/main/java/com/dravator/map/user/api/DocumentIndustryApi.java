/*
 * Parameterless request descriptor for the endpoint that lists specification industries.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class DocumentIndustryApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/v3/form/specification/industry/";
    }
}
