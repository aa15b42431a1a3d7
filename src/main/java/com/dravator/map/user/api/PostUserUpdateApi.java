/*
 * Request that carries profile fields for the user account endpoint, the same path that
 * UserInfoApi uses. The HTTP method is chosen by the caller, so the two classes differ only in
 * their fields and in how they are sent. All nine fields are strings, and any field that is not
 * set stays null.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class PostUserUpdateApi implements IRequestApi {

    private String avatar;

    private String birthday;

    private String city;

    private String county;

    private String gender;

    private String province;

    private String signature;

    private String username;
    private String industry;

    /**
     * Every setter returns this, so a caller can set only the fields it changes, in one chained
     * expression.
     */
    public PostUserUpdateApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public PostUserUpdateApi setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public PostUserUpdateApi setCity(String city) {
        this.city = city;
        return this;
    }

    public PostUserUpdateApi setCounty(String county) {
        this.county = county;
        return this;
    }

    public PostUserUpdateApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public PostUserUpdateApi setIndustry(String industry) {
        this.industry = industry;
        return this;
    }

    public PostUserUpdateApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public PostUserUpdateApi setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public PostUserUpdateApi setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/account/user/";
    }
}
