/*
 * Request description for the grade gift endpoint: getApi returns a fixed path, and the two
 * setters fill the grade and gift ids the request carries.
 */
package com.dravator.map.user.bean;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GiftGetApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "/v3/account/grade/gift/";
    }

    private long gradeId;
    private long giftId;

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }
}
