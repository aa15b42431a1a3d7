/*
 * Request for resetting a forgotten password, carrying the telephone, the verification code and
 * the new password.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class ForgetPwdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/account/find_back_password/";
    }

    private String code;
    private String password;
    private String telephone;

    /**
     * Each setter returns this, so the three values can be set in one chained expression.
     */
    public ForgetPwdApi setCode(String code) {
        this.code = code;
        return this;
    }

    public ForgetPwdApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public ForgetPwdApi setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }
}
