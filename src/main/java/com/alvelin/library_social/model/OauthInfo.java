package com.alvelin.library_social.model;

/**
 * What a WeChat sign-in returns: the tokens, then the user's profile.
 */
public class OauthInfo {

    public String accesstoken;
    public String openid;
    public String refreshtoken;
    public String unionid;
    public String nickname;
    public String headimgurl;
    public String sex;
}
