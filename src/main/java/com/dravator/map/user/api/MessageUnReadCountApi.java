/*
 * Request for the message count endpoint, carrying a timeStamp that stays 0 unless set.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class MessageUnReadCountApi implements IRequestApi {
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    private long timeStamp;

    @NonNull
    @Override
    public String getApi() {
        return "/v3/core/message/count/";
    }
}
