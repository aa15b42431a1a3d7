/*
 * Serializable user profile that also carries a token, storage total and usage, points, and a
 * growth value with current and next GradeBean. It also holds a nested DefaultProject with form
 * beans. Most fields have plain getters and setters. Several string getters replace null or empty
 * values with a default, so those results are never null, while every setter stores exactly what
 * it receives. toString prints raw fields, not these defaulted values.
 */
package com.dravator.map.user.bean;

import android.text.TextUtils;

import com.dravator.map.project.bean.FormBean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {

    /**
     * 用户ID
     */
    private String uid;
    /**
     * 用户别名
     */
    private String username;
    /**
     * 手机号
     */
    private String telephone;
    /**
     * 电子邮箱
     */
    private String email;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 方形头像
     */
    private String avatarSquare;
    /**
     * 个性签名
     */
    private String signature;
    /**
     * 许可范围
     */
    private String scope;
    /**
     * 行业
     */
    private String indus;
    /**
     * 行业范围
     */
    private String industry;
    /**
     * 性别
     */
    private String gender;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 地址
     */
    private String province;
    /**
     * city and county sit under the address comment together with province, and all three getters
     * fall back to an empty string.
     */
    private String city;
    private String county;
    /**
     * 新用户
     */
    private int isnew;
    /**
     * 是否为vip用户
     */
    private boolean isVip;
    /**
     * 是否为自动续费
     */
    private boolean isAutoRenewal;

    /**
     * 总存储空间
     */
    private long space;
    /**
     * 已使用存储空间
     */
    private long usedSpace;
    /**
     * 邀请码
     */
    private String invitationCode;
    /**
     * 已被邀请码
     */
    private String invitedCode;
    /**
     * 用户令牌
     */
    private String token;
    /**
     * 积分
     */
    private int integral;
    /**
     * readAbleIndustry is held apart from indus and industry; setting one leaves the others
     * unchanged.
     */
    private String readAbleIndustry;

    /**
     * Starts as null until set; DefaultProject is an inner class bound to an enclosing UserBean.
     */
    private DefaultProject defaultProject;
    /**
     * 成长值
     */
    private int growthValue;
    /**
     * 当前等级
     */
    private GradeBean currentGrade;
    /**
     * 下一等级
     */
    private GradeBean nextGrade;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarSquare() {
        return avatarSquare;
    }

    public String getBirthday() {
        // TextUtils.isEmpty is true for null or zero length, so an unset or empty birthday comes
        // back as 1970-01-01. For example, null gives 1970-01-01, while any non-empty value is
        // returned as stored.
        return TextUtils.isEmpty(birthday) ? "1970-01-01" : birthday;
    }

    public String getCity() {
        // Null or empty becomes an empty string, so the result is never null. getCounty,
        // getGender, getProvince, getSignature, getTelephone and getUsername follow the same
        // pattern.
        return TextUtils.isEmpty(city) ? "" : city;
    }

    public String getCounty() {
        return TextUtils.isEmpty(county) ? "" : county;
    }

    /**
     * Current and next grades are independent GradeBean references; either may be null when unset.
     */
    public GradeBean getCurrentGrade() {
        return currentGrade;
    }

    public DefaultProject getDefaultProject() {
        return defaultProject;
    }

    /**
     * Unlike the defaulted getters, getEmail returns the raw field, which may be null.
     */
    public String getEmail() {
        return email;
    }

    public String getGender() {
        return TextUtils.isEmpty(gender) ? "" : gender;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public String getIndus() {
        return indus;
    }

    public String getIndustry() {
        return industry;
    }

    public int getIntegral() {
        return integral;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInvitedCode() {
        return invitedCode;
    }

    /**
     * Returns isnew as an int; this class attaches no meaning to particular values.
     */
    public int getIsnew() {
        return isnew;
    }

    public GradeBean getNextGrade() {
        return nextGrade;
    }

    public String getProvince() {
        return TextUtils.isEmpty(province) ? "" : province;
    }

    public String getReadAbleIndustry() {
        return readAbleIndustry;
    }

    public String getScope() {
        return scope;
    }

    public String getSignature() {
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    /**
     * Total and used storage are separate longs; nothing here checks that usedSpace stays within
     * space or computes a remaining amount.
     */
    public long getSpace() {
        return space;
    }

    public String getTelephone() {
        return TextUtils.isEmpty(telephone) ? "" : telephone;
    }

    /**
     * Returns the raw token, which may be null; toString does not include it.
     */
    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public String getUsername() {
        return TextUtils.isEmpty(username) ? "" : username;
    }

    public boolean isAutoRenewal() {
        return isAutoRenewal;
    }

    /**
     * isVip() and setVip, like isAutoRenewal() and setAutoRenewal, drop the is prefix of their
     * fields in the setter names.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setAutoRenewal(boolean autoRenewal) {
        isAutoRenewal = autoRenewal;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarSquare(String avatarSquare) {
        this.avatarSquare = avatarSquare;
    }

    /**
     * Stores the value as given, null included; the 1970-01-01 fallback applies only when reading
     * through getBirthday.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCurrentGrade(GradeBean currentGrade) {
        this.currentGrade = currentGrade;
    }

    public void setDefaultProject(DefaultProject defaultProject) {
        this.defaultProject = defaultProject;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public void setIndus(String indus) {
        this.indus = indus;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitedCode(String invitedCode) {
        this.invitedCode = invitedCode;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public void setNextGrade(GradeBean nextGrade) {
        this.nextGrade = nextGrade;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReadAbleIndustry(String readAbleIndustry) {
        this.readAbleIndustry = readAbleIndustry;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSpace(long space) {
        this.space = space;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public String toString() {
        // Concatenates raw fields rather than getter results, so an unset username or birthday
        // prints as null, not as its default. avatarSquare, token, storage, grade, growth and
        // project fields are left out.
        return "UserBean{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", telephone='" + telephone + '\'' +
                ", email='" + email + '\'' +
                ", avatar='" + avatar + '\'' +
                ", signature='" + signature + '\'' +
                ", scope='" + scope + '\'' +
                ", indus='" + indus + '\'' +
                ", gender='" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", isnew=" + isnew +
                '}';
    }

    /**
     * Inner class of UserBean holding the default project. Its ids, names, code, desc, notice and
     * flags are public fields read directly. Times, status, delete and forms are private, and only
     * createTime, updateTime and forms have getters.
     */
    public class DefaultProject implements Serializable {
        public long id;
        public long uniqueId;
        public String pid;
        public String uid;
        public String code;
        public String name;
        public String desc;
        public String notice;
        public boolean isJoint;
        public boolean isDefault;
        private long createTime;
        private long updateTime;
        private int status;
        private int delete;
        /**
         * List of FormBean from the project package; it starts as null, and DefaultProject has no
         * setter for it.
         */
        private List<FormBean> forms;

        public long getCreateTime() {
            return createTime;
        }

        public List<FormBean> getForms() {
            return forms;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }

}
