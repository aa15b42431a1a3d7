/*
 * Request for the encrypted login endpoint, carrying a single encrypted info string. The nested
 * Token and Data classes hold a uid plus an access token and a refresh token.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class EncryptedLoginApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/account/login_encrypt/";
    }

    private String encryptInfo;

    /**
     * Returns this, so the setter can be chained while the request is built.
     */
    public EncryptedLoginApi setEncryptInfo(String encryptInfo) {
        this.encryptInfo = encryptInfo;
        return this;
    }

    public final class Token  {
        public String access_token;
        public String refresh_token;
    }

    public final class Data {
        public Token token;
        public String uid;
    }
}
