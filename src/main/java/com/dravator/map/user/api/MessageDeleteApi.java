/*
 * Request that deletes one message by id, which the message screen passes as a string.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class MessageDeleteApi implements IRequestApi {
    private String id;

    public MessageDeleteApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/core/message/delete/";
    }
}
