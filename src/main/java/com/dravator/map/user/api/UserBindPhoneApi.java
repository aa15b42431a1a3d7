/*
 * Request that changes the account's telephone number, carrying the new number and its
 * verification code through chainable setters.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class UserBindPhoneApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/account/change_telephone/";
    }

    private String code;

    public UserBindPhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public UserBindPhoneApi setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    private String telephone;

}
