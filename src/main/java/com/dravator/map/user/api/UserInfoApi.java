/*
 * Parameterless request descriptor for the user account endpoint.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class UserInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/account/user/";
    }
}
