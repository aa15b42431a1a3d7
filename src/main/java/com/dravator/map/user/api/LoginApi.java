/*
 * Names the login endpoint and describes its reply.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class LoginApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/account/login/";
    }

    private String code;
    private String password;
    private String telephone;



    public final class Token  {
        public String access_token;
        public String refresh_token;
       
        
    }

    /**
     * Login reply: the user id plus a Token holding the access token and the refresh token.
     */
    public final class Data {
        public Token token;
        public String uid;
    }
}
